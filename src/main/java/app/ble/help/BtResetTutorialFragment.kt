package app.ble.help

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.fragment.FragmentListener
import com.calvetec.app.bean.BtConnectionHelpBean

/**
 * How to reset the Bluetooth of one product: its picture and name, a reconnect button
 * (listener.onReset) and a close button (listener.onAttach with this fragment, which removes it).
 */
class BtResetTutorialFragment : Fragment() {
    var listener: FragmentListener? = null

    /** The same listener under the name the tutorial activity uses. */
    var btConnectionHelpListener: FragmentListener?
        get() = listener
        set(value) {
            listener = value
        }

    val bean: BtConnectionHelpBean?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable(KEY_BEAN, BtConnectionHelpBean::class.java)
            else @Suppress("DEPRECATION") it.getParcelable(KEY_BEAN)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            isClickable = true
        }
        val item = bean
        if (item != null && item.productImg != 0) {
            root.addView(ImageView(context).apply { setImageResource(item.productImg) })
        }
        root.addView(TextView(context).apply {
            text = item?.productName ?: ""
            textSize = 18f
            gravity = Gravity.CENTER
            setPadding(0, pad, 0, pad)
        })
        root.addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { listener?.onReset() }
        })
        root.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { listener?.onAttach(this@BtResetTutorialFragment) }
        })
        return root
    }

    companion object {
        const val KEY_BEAN = "KEY_BT_CONNECTION_HELP_BEAN"

        @JvmStatic
        fun newInstance(bean: BtConnectionHelpBean): BtResetTutorialFragment {
            return BtResetTutorialFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_BEAN, bean) }
            }
        }
    }
}

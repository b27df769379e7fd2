package app.ble.help

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.fragment.FragmentListener
import com.calvetec.hohempro.view.ReconnectListener
import com.jalsanor.gopro.R

/**
 * Help for a gimbal that does not connect: what to check, a reconnect button (the listener's
 * onClickReconnect where it is a ReconnectListener, else its onReset) and a close button
 * (listener.onAttach with this fragment, which closes the host).
 */
open class BtConnectionHelpFragment : Fragment() {
    var connectionHelpListener: FragmentListener? = null
        private set

    fun setConnectionHelpListener(listener: FragmentListener?) {
        connectionHelpListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply {
            setText(R.string.HH_Ble_Help_Title)
            textSize = 20f
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            setText(R.string.HH_Ble_Connect_BTDes)
            setPadding(0, pad, 0, pad)
        })
        addContent(root)
        root.addView(Button(context).apply {
            setText(R.string.HH_Ble_Connect_Title)
            setOnClickListener {
                when (val listener = connectionHelpListener) {
                    is ReconnectListener -> listener.onClickReconnect()
                    else -> listener?.onReset()
                }
            }
        })
        root.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { connectionHelpListener?.onAttach(this@BtConnectionHelpFragment) }
        })
        return root
    }

    /** Room for what a product-specific help page adds between the text and the buttons. */
    protected open fun addContent(root: LinearLayout) {
    }
}

package app.ble.help

import android.widget.Button
import android.widget.LinearLayout
import app.callback.CallbackDispatcher
import com.calvetec.app.bean.BtConnectionHelpBean
import com.jalsanor.gopro.R

/**
 * Connection help of the GoPro gimbal. Its last button opens the Bluetooth reset tutorial of the
 * product through the presenter: the host's help listener slides it into the host's container.
 */
class BtConnectionHelpGoProFragment : BtConnectionHelpFragment() {

    /** Shows the help page for one product. */
    fun interface Presenter {
        fun showConnectionHelp(bean: BtConnectionHelpBean)
    }

    val helpItems = arrayListOf(BtConnectionHelpBean("Fluid Pro AI", R.mipmap.img_single_product_gopro))

    var presenter: Presenter? = Presenter { bean ->
        (connectionHelpListener as? CallbackDispatcher)?.onHelpLastButtonClick(bean)
    }

    override fun addContent(root: LinearLayout) {
        root.addView(Button(requireContext()).apply {
            setText(R.string.HH_Ble_Help_XEOperation)
            setOnClickListener { presenter?.showConnectionHelp(helpItems[0]) }
        })
    }
}

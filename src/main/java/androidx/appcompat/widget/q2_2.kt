/*
 * BaseAdapter whose mode l, fixed by the constructor, chooses its source. Mode 0 was the tab
 * adapter of appcompat's ScrollingTabContainerView (see q2_2LibraryKinds; the library keeps its
 * own), and mode 1 lists BleDevice entries from an ArrayList.
 * Count and items come from that source and ids are the positions. In mode 1 each row shows the
 * device name and address, and clicks go to a ClickDispatcher built with the row position and this
 * adapter.
 */
package androidx.appcompat.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.bluetooth.BleDevice
import com.velronor.moment.solnenix.ClickDispatcher
import java.util.ArrayList

class q2_2 : BaseAdapter {
    /**
     * Either the tab container or the device list, cast according to l in every override.
     */
    @JvmField
    val I: Any

    /**
     * 0 selects tab mode and 1 selects device-list mode.
     */
    @JvmField
    val l: Int

    constructor(bleDeviceList: ArrayList<*>) : super() {
        this.l = 1
        this.I = bleDeviceList
    }

    override fun getCount(): Int {
        return when (this.l) {
            0 -> throw IllegalStateException("q2_2 tab mode")
            else -> (this.I as ArrayList<*>).size
        }
    }

    override fun getItem(i: Int): Any? {
        when (this.l) {
            0 -> throw IllegalStateException("q2_2 tab mode")
            else -> return (this.I as ArrayList<*>).get(i)
        }
    }

    /**
     * Positions double as ids, so an id follows the position, not the item, when the list changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        return when (this.l) {
            0 -> throw IllegalStateException("q2_2 tab mode")
            else -> {
                // Reuses the recycled view when one is given and inflates the platform
                // test_list_item layout otherwise; that layout provides the text1 TextView.
                var itemView = view
                if (itemView == null) {
                    itemView = LayoutInflater.from(viewGroup!!.context)
                        .inflate(android.R.layout.test_list_item, viewGroup, false)
                }
                if (itemView != null) {
                    val textView = itemView.findViewById<TextView>(android.R.id.text1)
                    if (textView != null) {
                        // Padding, background and text are reapplied on every bind, because a
                        // recycled view keeps the values from its previous row.
                        textView.setPadding(50, 50, 50, 50)
                        textView.setBackgroundColor(-7829368)
                        val list = this.I as ArrayList<BleDevice>
                        textView.setText("${list[i].name} -> ${list[i].address}")
                        // A new listener is created on each bind so it carries the current
                        // position, not the position the view was first bound to.
                        textView.setOnClickListener(ClickDispatcher(i, 1, this))
                    }
                }
                itemView!!
            }
        }
    }
}

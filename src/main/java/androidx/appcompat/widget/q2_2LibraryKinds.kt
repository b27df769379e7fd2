package androidx.appcompat.widget

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Library code that the shrinker merged into q2_2: the tab adapter of appcompat's ScrollingTabContainerView. It
 * reads private members under shrunk names, so it stays out of the build; the library keeps its own adapter.
 */
class q2_2LibraryKinds(@JvmField val I: Any) : BaseAdapter() {
        override fun getCount(): Int = (this.I as ScrollingTabContainerView).I.childCount

    override fun getItem(i: Int): Any? {
        (this.I as ScrollingTabContainerView).I.getChildAt(i) as r2_2
        return null
    }

    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        if (view != null) {
            view as r2_2
            getItem(i)
            throw NullPointerException()
        }
        getItem(i)
        val container = this.I as ScrollingTabContainerView
        r2_2(container, container.context)
        throw NullPointerException()
    }
}

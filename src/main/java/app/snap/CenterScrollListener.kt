/*
 * Turns the end of a scroll into a smooth scroll that centres the view nearest the middle, using
 * the helper's pendingSnap flag.
 */
package app.snap

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterScrollListener(
    val helper: CenterSnapHelper
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A snap is issued only on reaching idle after a non-idle state, and the flag is then
        // cleared.
        if (RecyclerView.SCROLL_STATE_IDLE == newState && helper.pendingSnap) {
            recyclerView.layoutManager?.let { lm ->
                val snapView: View? = helper.findSnapView(recyclerView.layoutManager)
                snapView?.let { view ->
                    val out: IntArray? =
                        helper.calculateDistanceToFinalSnap(lm, view)
                    recyclerView.smoothScrollBy(out!![0], out[1])
                }
            }
            helper.pendingSnap = false
        } else {
            helper.pendingSnap = true
        }
    }
}

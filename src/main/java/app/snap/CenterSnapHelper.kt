/*
 * Snaps a RecyclerView so that the child whose centre is closest to the container's centre ends up
 * centred once scrolling stops. attachToRecyclerView only installs CenterScrollListener, which on
 * idle calls findSnapView, then calculateDistanceToFinalSnap, and smooth-scrolls by the result.
 * Flings get no target position. OrientationHelpers are created lazily for each axis, cached, and
 * replaced whenever a different layout manager is seen. distanceToCenter and findCenterView tell
 * the axis apart by comparing their helper with the cached horizontal one.
 */
package app.snap

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class CenterSnapHelper : SnapHelper() {

    /**
     * This must be the helper passed in for horizontal measurement, since any other helper
     * instance is measured along y.
     */
    var horizontalHelper: OrientationHelper? = null
    var verticalHelper: OrientationHelper? = null

    /**
     * Written by CenterScrollListener: set while scrolling and cleared once an idle snap has been
     * issued.
     */
    var pendingSnap = false
    val scrollListener = CenterScrollListener(this)
    private var attachedView: RecyclerView? = null

    /**
     * Overrides SnapHelper's own version, so no fling listener is installed. The old view loses
     * the listener before the new one gets it, and null just detaches.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        attachedView?.removeOnScrollListener(scrollListener)
        attachedView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {

        // x and y include translation, and half the size is divided as an Int before it is added.
        // Example: x 700 and width 201 give 700 + 100 = 800.
        val childCenter: Int
        childCenter = if (helper == horizontalHelper) {
            (targetView.x + targetView.width / 2).toInt()
        } else {
            (targetView.y + targetView.height / 2).toInt()
        }

        val containerCenter: Int
        // With clipToPadding the centre lies inside the padding; otherwise it is half of the end
        // edge. Example: width 1080 with no padding gives 540, so a child centred at 800 returns
        // 260, which means scrolling 260 px forward.
        containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }

        return childCenter - containerCenter
    }

    fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {

        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null

        val center: Int
        center = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        var absClosest = Integer.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)!!

            val childCenter: Int = if (helper == horizontalHelper) {
                (child.x + child.width / 2).toInt()
            } else {
                (child.y + child.height / 2).toInt()
            }


            val absDistance = Math.abs(childCenter - center)

            // The strict comparison keeps the earlier child when two are equally close.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        val out = IntArray(2)

        // out[0] is the x distance and out[1] the y distance; an axis the layout manager cannot
        // scroll stays 0.
        if (layoutManager.canScrollHorizontally()) {
            val helper =
                if(horizontalHelper?.layoutManager === layoutManager){
                    horizontalHelper!!
                }else{
                    OrientationHelper.createHorizontalHelper(layoutManager).also {
                        horizontalHelper = it
                    }
                }
            out[0] = distanceToCenter(layoutManager, targetView, helper)
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            val helper =
                if(verticalHelper?.layoutManager === layoutManager){
                    verticalHelper!!
                }else{
                    OrientationHelper.createVerticalHelper(layoutManager).also {
                        verticalHelper = it
                    }
                }
            out[1] = distanceToCenter(layoutManager, targetView, helper)
        } else {
            out[1] = 0
        }

        return out
    }

    /** Flings are never snapped here (attachToRecyclerView installs no fling listener). */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int =
        RecyclerView.NO_POSITION

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {

        if (layoutManager == null) {
            return null
        }

        // Vertical wins when both axes scroll, and a layout manager that scrolls neither gives no
        // snap view.
        if (layoutManager.canScrollVertically()) {
            val helper = if(verticalHelper?.layoutManager === layoutManager){
                verticalHelper!!
            }else{
                OrientationHelper.createVerticalHelper(layoutManager).also {
                    verticalHelper = it
                }
            }
            return findCenterView(layoutManager, helper)
        }

        if (layoutManager.canScrollHorizontally()) {
            val helper = if(horizontalHelper?.layoutManager === layoutManager){
                horizontalHelper!!
            }else{
                OrientationHelper.createHorizontalHelper(layoutManager).also {
                    horizontalHelper = it
                }
            }
            return findCenterView(layoutManager, helper)
        }

        return null
    }
}

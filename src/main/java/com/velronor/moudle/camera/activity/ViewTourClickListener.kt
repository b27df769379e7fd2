/*
 * Steps through a list of views, one per click. Each click copies a button's or text view's text
 * into infoText and moves the bubble so its arrow points at the current view. The shared cursor
 * holds the index of the next view to show.
 */
package com.velronor.moudle.camera.activity

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvetec.hohempro.baselib.view.happybubble.landscape.BubbleRelativeLayout
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class ViewTourClickListener(
    private val cursor: Ref.IntRef,
    private val views: ArrayList<View>,
    private val infoText: TextView,
    private val container: RelativeLayout,
    private val bubble: BubbleRelativeLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Past the last view, a click only resets the cursor, so the following click starts again
        // at the first view.
        if (cursor.element >= views.size) {
            cursor.element = 0
            return
        }

        val target = views[cursor.element]

        if (target is Button) {
            infoText.text =
                target.text
        } else if (target is TextView) {
            infoText.text = target.text
        }

        val location = IntArray(2)
        val positionOfContainer = IntArray(2)
        target.getLocationInWindow(location)
        container.getLocationInWindow(positionOfContainer)

        // measure(0,0) passes UNSPECIFIED specs, so measuredWidth holds the bubble's natural width
        // before it is used below.
        bubble.measure(0,0)
        // Center the bubble under the target, kept inside the container
        val bubbleX = min(
            max(
                location[0] + target.width / 2f - (positionOfContainer[0] + bubble.measuredWidth / 2f),
                0f
            ),
            container.width - bubble.measuredWidth.toFloat(),
        )

        // Puts the bubble's top at the target's bottom edge, in the container's coordinates.
        val bubbleY = location[1] + target.height.toFloat() - positionOfContainer[1]

        bubble.translationX = bubbleX
        bubble.translationY = bubbleY

        bubble.setArrowTo(target)

        ++cursor.element
    }
}

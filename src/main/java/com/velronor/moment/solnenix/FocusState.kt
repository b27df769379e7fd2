/*
 * Runs on the timer's thread. Each tick posts work to the loading indicator, passing this task.
 * Position then advances and wraps to 0 once it passes indicatorSize.
 */
package com.velronor.moment.solnenix

import androidx.appcompat.app.h0_2
import java.util.TimerTask

class FocusState(val host:SolneNixStyleSelectionFragment) : TimerTask()
{
    var position = 0
    override fun run() {
        host.viewBinding.ciLoadingIndicator.apply {
            if (position > indicatorConfig.indicatorSize) {
                position = 0
            }
            post(
                h0_2(
                15,this@apply,this@FocusState)
            )
            position++
        }
    }
}

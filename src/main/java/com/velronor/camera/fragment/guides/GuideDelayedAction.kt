/*
 * Waits one second, then tells the view model to finish the guide.
 */
package com.velronor.camera.fragment.guides

import kotlinx.coroutines.delay

class GuideDelayedAction(private val viewModel: GuideViewModel) {
    suspend fun execute() {
        delay(1000)
        viewModel.finishGuide()
    }
}

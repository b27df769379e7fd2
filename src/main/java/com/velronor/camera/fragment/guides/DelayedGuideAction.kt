package com.velronor.camera.fragment.guides

import kotlinx.coroutines.delay

/**
 * Waits one second, then finishes the guide.
 */
internal suspend fun delayedGuideAction(guide: GuideViewModel) {
    // The delay is 1000 ms. If the coroutine is cancelled during it, finishGuide is never called.
    delay(1000)
    guide.finishGuide()
}

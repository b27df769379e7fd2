package com.velronor.moudle.camera.activity

import androidx.fragment.app.FragmentManager

internal class LandTestTask(private val activity: LandTestActivity, private val mode: Int) :
    Runnable {
    override fun run() {
        // Mode 0 resets the presenter state. Any other mode removes the overlay fragment.
        if (mode != 0) {
            val overlayView = activity.overlayView
            if (overlayView != null) {
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                val m = supportFragmentManager.beginTransaction()
                m.remove(overlayView)
                m.commit()
                val videoPlaybackView = overlayView.playbackView
                if (videoPlaybackView != null) {
                    val videoMerger2 = videoPlaybackView.merger
                    // The merger is stopped and cleared, and overlayView is nulled, so running
                    // again skips the teardown.
                    if (videoMerger2 != null) {
                        videoMerger2.stop()
                        videoPlaybackView.merger = null
                    }
                }
                activity.overlayView = null
            }
        } else {
            activity.cameraPresenter.resetState()
        }
    }
}

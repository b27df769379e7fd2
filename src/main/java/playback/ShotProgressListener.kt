package playback

import com.velronor.moudle.camera.activity.CameraActivityKt

/**
 * Link from the take-same shot playback ([fragment]) back to the camera screen ([target]). Next
 * (PlaybackFragment.notifyNextShot) takes the screen to the shot still missing (-1 when none is),
 * as a reshoot takes it back to the shot shown (SolneNixStyleClickListener).
 */
open class ShotProgressListener(@JvmField val target: Any?, @JvmField val fragment: Any?) {
    open fun onNextShotChanged(nextIndex: Int, allTaken: Boolean) {
        if (nextIndex < 0) return
        val activity = target as CameraActivityKt
        activity.releaseSolneNixViews()
        activity.mCurrentIndex = nextIndex
        activity.solneNixTutorialView?.setTutorialIndex(nextIndex)
        CameraActivityKt.playTutorialVideos(activity)
    }
}

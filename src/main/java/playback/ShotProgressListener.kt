package playback

import android.content.Intent
import com.velronor.moment.solnenix.SolneNixStyleExportActivity
import com.velronor.moudle.camera.activity.CameraActivityKt

/**
 * Link from the take-same shot playback ([fragment]) back to the camera screen ([target]). Next
 * (PlaybackFragment.notifyNextShot) takes the screen to the shot still missing (-1 when none is),
 * as a reshoot takes it back to the shot shown (SolneNixStyleClickListener).
 */
open class ShotProgressListener(@JvmField val target: Any?, @JvmField val fragment: Any?) {
    open fun onNextShotChanged(nextIndex: Int, allTaken: Boolean) {
        if (nextIndex < 0 && !allTaken) return
        val activity = target as CameraActivityKt
        activity.releaseSolneNixViews()
        if (allTaken) {
            // every shot is taken (the button reads Preview): the result screen opens; its edit result comes back to CameraCallbackHandler
            activity.mainHandler.launch(Intent(activity, SolneNixStyleExportActivity::class.java)
                .putExtra("TSS.TEMPLATE", activity.solneNixTemplate).putExtra("TSS.SHOT_GROUP", activity.solneNixShotGroup)
                .putExtra("TSS.SHOT_GROUP_POSITION", activity.mCurrentIndex))
            return
        }
        activity.mCurrentIndex = nextIndex
        activity.solneNixTutorialView?.setTutorialIndex(nextIndex)
        CameraActivityKt.playTutorialVideos(activity)
    }
}

package callback

import com.calvetec.camera2.camera.CaptureFile
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.MomentPlayRunnable

/**
 * End of the moment video and music merge (kind 6): the capture file takes the merged path when the
 * merge succeeded, then the moment is played back as without music.
 */
class CompositeCallback(
    private val kind: Int,
    private val captureFile: CaptureFile,
    private val activity: CameraActivityKt
) {
    fun onMergeFinished(path: String, success: Boolean) {
        if (success) {
            captureFile.filePath = path
        }
        activity.handler?.post(MomentPlayRunnable(activity, captureFile, 1))
    }
}

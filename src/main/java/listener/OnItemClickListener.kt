package listener

import android.net.Uri
import app.camera.control.CameraControl
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.ModeChangeListener

/** What the camera screen drives on its bottom bar (shutter, mode text, pause, album). */
interface OnItemClickListener {
    var currentPattern: PatternType

    fun setRlCameraBeautyState(statue: Boolean)

    fun setModeText(modeTextId: Int?)

    fun setModeText(modeText: String?)

    fun setModeTextVisible(isShowing: Boolean)

    fun setShowModeText(isShowing: Boolean)

    fun setPatternType(type: PatternType)

    fun setRecordingShutter(isRecording: Boolean)

    fun setVideoPauseDisplay(isPause: Boolean)

    fun setVideoPauseRecording(isRecording: Boolean)

    fun setTSSVideoProgress(recordingPlatformProgress: Float)

    fun setAnimationState(value: Boolean)

    fun setCameraBottomViewListener(listener: CameraControl)

    fun setCameraBottomViewClickListener(recordingListener: ModeChangeListener)

    fun setAlbumImagePath(imagePath: Uri?)

    fun toggleSlideAnimation()
}

package overlay

import android.os.Handler
import android.os.Looper
import app.moment.BaseMoment
import app.moment.CaptureRequestData
import com.velronor.moudle.camera.activity.CameraActivityController
import com.velronor.moudle.camera.bean.PatternType

/** Holds the moment of the current shooting pattern and drives it for the camera screen. */
class BottomOverlayController(var activityController: CameraActivityController?) {

    val handler: Handler = Handler(Looper.getMainLooper())
    var currentMoment: Any? = null
    @set:JvmName("assignRunning")
    var running = false
    var listener: Any? = null

    var moment: Any?
        get() = currentMoment
        set(value) {
            currentMoment = value
        }

    var isRunning: Boolean
        get() = running
        set(value) {
            running = value
        }

    /** Makes the moment of the given pattern current; patterns without a moment leave none. */
    fun switchMoment(type: PatternType) {
        closeAll()
        currentMoment = when (type) {
            PatternType.PANORAMA -> CaptureRequestData(activityController?.activity?.cameraConfig?.panoramaType)
            else -> null
        }
        (currentMoment as? BaseMoment)?.cameraHost = activityController
    }

    fun prepare(type: PatternType) {
        if (currentMoment == null) {
            switchMoment(type)
        }
    }

    fun start(type: PatternType) {
        prepare(type)
        val moment = currentMoment as? BaseMoment ?: return
        running = true
        moment.start()
    }

    fun cancel() {
        (currentMoment as? BaseMoment)?.cancel()
        running = false
    }

    /** Cancels a running moment and drops every pending step. */
    fun closeAll() {
        if (running) {
            cancel()
        }
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    fun reset() {
        (currentMoment as? BaseMoment)?.reset()
        running = false
    }

    /** The current step is done: the moment goes on with its next command. */
    fun refreshState() {
        (currentMoment as? BaseMoment)?.handleCommand()
    }

    /** Asks the camera for the next picture of a multi-picture moment. */
    fun captureNext() {
        (currentMoment as? BaseMoment)?.requestCapture()
    }
}

package overlay

import android.os.Handler
import android.os.Looper
import app.moment.BaseMoment
import app.moment.CaptureRequestData
import com.velronor.moudle.camera.activity.CameraActivityController
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.moment.impl.SegmentedMoment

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
            // the story moments (MomentModules): the shutter drives control rain's moment, the others keep their draft in it
            PatternType.MOMENT_CONTROL_RAIN -> SegmentedMoment()
            else -> if (type.isMultiMerger) SegmentedMoment() else null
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

    /** A picture of a multi-picture moment is in: the moment goes on with its next step, whose gimbal reply asks for the next picture. */
    fun captureNext() {
        (currentMoment as? BaseMoment)?.handleCommand()
    }
}

package camerastate

import android.os.Handler
import com.velronor.moudle.camera.TaskCountdownTimer

/**
 * State of one camera countdown: the screen's handler that gets the tick (200) and end (800)
 * messages, the countdown timer and whether it runs.
 */
class CameraStateHolder(val handler: Handler, val activity: Any?) {
    var timer: TaskCountdownTimer? = null
    var isRunning: Boolean = false
    var started: Boolean = false
    var snapshot: Any? = null
    var callback: Any? = null
}

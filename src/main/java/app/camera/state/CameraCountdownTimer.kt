/*
 * Counts down in one-second ticks and posts each changed whole-second value to the owner's handler
 * as message 200. On finish it posts message 800, sends a WebRTC operation if the camera is ready,
 * and launches the countdown camera operation on the main dispatcher. It then clears the owner's
 * started flag and timer reference.
 */
package app.camera.state

import android.os.CountDownTimer
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CountDownCameraOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class CameraCountdownTimer(
    val owner: PatternController,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {
    
    /**
     * Truncated from owner.durationMillis, so 5400 ms gives 5.
     */
    var remainingSeconds: Int = (owner.durationMillis * 0.001).toInt()

    override fun onFinish() {
        val owner = this@CameraCountdownTimer.owner
        owner.handler.removeMessages(800)
        owner.handler.sendEmptyMessage(800)
        
        val activity = owner.activity
        val patternType = owner.patternType
        
        a4_2.L("CameraActivityKt", "countDownCameraOperation: PatternType = $patternType")
        if (activity.isCameraReady) {
            activity.sendWebRtcOperation(122, 1024, 0)
        }
        
        CoroutineScope(Dispatchers.Main).launch {
            CountDownCameraOperation(patternType, activity).run()
        }
        
        owner.started = false
        owner.countdownTimer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        val tag = owner.tag
        // Rounded, so a 4600 ms tick gives 5, matches that start value and posts nothing.
        val seconds = (millisUntilFinished * 0.001).roundToInt()
        if (remainingSeconds != seconds) {
            remainingSeconds = seconds
            owner.handler.sendMessage(owner.handler.obtainMessage(200, seconds))
        }
        owner.started = true
    }
}

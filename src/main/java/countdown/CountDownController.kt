package countdown

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType

/**
 * The photo self-timer of the camera screen: shows the seconds left in the countdown text and
 * takes the picture when they run out.
 */
class CountDownController(private val activity: CameraActivityKt) {
    private val handler = Handler(Looper.getMainLooper())
    var isCountingDown: Boolean = false
        private set
    var patternType: PatternType? = null
        private set
    private var secondsLeft = 0

    private val tick = object : Runnable {
        override fun run() {
            if (!isCountingDown) return
            if (secondsLeft <= 0) {
                isCountingDown = false
                activity.hideCountdown()
                activity.startCapture()
                return
            }
            activity.mTvCountdown.text = secondsLeft.toString()
            activity.mTvCountdown.visibility = View.VISIBLE
            secondsLeft--
            handler.postDelayed(this, 1000L)
        }
    }

    /** Starts counting [delayMillis] down for [pattern]; a running countdown is restarted. */
    fun start(pattern: PatternType?, delayMillis: Int) {
        cancel()
        patternType = pattern
        secondsLeft = (delayMillis + 999) / 1000
        isCountingDown = true
        handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        isCountingDown = false
    }
}

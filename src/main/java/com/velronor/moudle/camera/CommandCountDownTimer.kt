package com.velronor.moudle.camera

import android.os.CountDownTimer
import com.velronor.moudle.camera.activity.CameraMomentCallback

/** Ticks a gimbal-started countdown and reports the seconds left to its listener. */
class CommandCountDownTimer(
    private val countdown: CommandCountdown,
    durationMs: Int,
    intervalMs: Int,
) : CountDownTimer(durationMs.toLong(), intervalMs.toLong()) {
    override fun onTick(millisUntilFinished: Long) {
        (countdown.listener as CameraMomentCallback?)?.onCountdown(millisUntilFinished / 1000.0f)
    }

    override fun onFinish() {
        (countdown.listener as CameraMomentCallback?)?.onCountdown(0f)
        if (countdown.timer === this) {
            countdown.timer = null
        }
    }
}

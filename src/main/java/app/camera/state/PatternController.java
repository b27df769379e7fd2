/*
 * Starts a timed pattern once. The first startPattern call records the pattern and duration, sends
 * message 200 with the duration in whole seconds to the camera handler, and starts a countdown
 * timer bound to this controller. Calls made while started record nothing.
 */
package app.camera.state;

import java.util.Objects;

import android.os.Handler;
import android.os.Message;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.CameraHandler;


import logging.PlatformAdapter;

public final class PatternController {
    public final String tag = PatternController.class.getSimpleName();
    public final CameraHandler handler;

    public PatternType patternType;
    public boolean started;
    public CameraCountdownTimer countdownTimer = null;
    public long durationMillis = 5000;
    public final CameraActivityKt activity;

    public PatternController(final CameraHandler handler, CameraActivityKt activity){
        this.started = false;
        this.handler = handler;
        this.activity = activity;
    }

    public final void startPattern(PatternType patternType, long durationMillis) {
        if (!this.started) {
            this.patternType = patternType;
            this.durationMillis = durationMillis;
            // A timer is only created if none exists, so an existing timer is neither replaced nor
            // restarted.
            if (this.countdownTimer == null) {
                // The millisecond duration is truncated to whole seconds, so 5500 becomes 5 and
                // 999 becomes 0.
                Integer seconds = (int) (durationMillis * 0.001);  // millis转换为seconds
                Handler mainHandler = this.handler;
                Message message = mainHandler.obtainMessage(200, seconds);
                mainHandler.sendMessage(message);
                this.countdownTimer = new CameraCountdownTimer(this, this.durationMillis);
                this.countdownTimer.start();
            }
            this.started = true;
            PlatformAdapter.getInstance();
            Objects.toString(patternType);
        } else {
            PlatformAdapter.getInstance();
        }
    }
}

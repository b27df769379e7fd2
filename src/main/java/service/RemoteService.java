package service;

import android.content.res.Resources;

import java.util.Timer;
import java.util.TimerTask;

import app.media4.FrameBuilder;
import gimbal.GimbalCommands;

/**
 * Holds the compose remote's live input (joystick position and slider value) and the timer whose
 * repeating task sends it to the gimbal; one task at a time, stored in {@link #task}.
 */
public class RemoteService {
    /** Default joystick pad radius of the compose remote screen, in dp. */
    public static final float PAD_RADIUS_DP = 64.0f;

    public final Timer timer = new Timer("RemoteService", true);
    public TimerTask task;

    /** Joystick offset from the pad centre in pixels, clamped to the pad radius by the screen. */
    public volatile float x;
    public volatile float y;
    /** Slider position from -1 to 1, 0 at the centre. */
    public volatile float slideValue;

    /**
     * Sends the joystick position as the frame the classic remotes send for their JoystickView:
     * x first, then y, each negated as JoystickView reports them (right and down negative), scaled
     * so the pad edge gives 500 and clamped to ±500.
     */
    public void sendJoystickFrame() {
        float radius = PAD_RADIUS_DP * Resources.getSystem().getDisplayMetrics().density;
        GimbalCommands.sendJoystickFrame(FrameBuilder.buildFrameCode103(scale(-x, radius), scale(-y, radius)));
    }

    /** Sends a centred joystick frame, which stops joystick motion. */
    public void sendJoystickStop() {
        GimbalCommands.sendJoystickFrame(FrameBuilder.buildFrameCode103(0, 0));
    }

    /** Sends the slider as a pitch speed of up to ±300, like the classic remote's pitch bar. */
    public void sendSlideFrame() {
        float v = Math.max(-1.0f, Math.min(1.0f, slideValue));
        GimbalCommands.sendPitchSpeed((short) (v * 300.0f));
    }

    /** Cancels the running task, if any. */
    public void cancelTask() {
        TimerTask t = task;
        if (t != null) {
            t.cancel();
            task = null;
        }
    }

    private static int scale(float px, float radius) {
        if (radius <= 0) {
            return 0;
        }
        float v = px / radius * 500.0f;
        return (int) Math.max(-500.0f, Math.min(500.0f, v));
    }
}

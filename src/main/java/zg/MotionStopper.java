package zg;

import app.media4.FrameBuilder;
import gimbal.GimbalCommands;

/** Stops joystick motion of the gimbal by sending a centred joystick frame. */
public final class MotionStopper {
    private MotionStopper() {
    }

    public static void stop() {
        GimbalCommands.sendJoystickFrame(FrameBuilder.buildFrameCode103(0, 0));
    }
}

package service;

import java.util.TimerTask;

/**
 * Repeating send of the compose remote's live input while it is held: kind 0 sends the joystick
 * frame, kind 1 the slider's pitch speed.
 */
public final class ServiceTimerTask extends TimerTask {
    public final RemoteService service;
    public final int kind;

    public ServiceTimerTask(RemoteService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.sendJoystickFrame();
        } else {
            service.sendSlideFrame();
        }
    }
}

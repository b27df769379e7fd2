package com.velronor.remote.remoteactivity;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread. Mode 0 updates the pitch control on every tick. Other
 * modes check joystickActive on every tick, so clearing it skips work without cancelling the timer.
 */
public final class GoproTimerTask extends TimerTask {
    public final GoproRemoteActivity activity;
    public final int mode;

    public GoproTimerTask(GoproRemoteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.updatePitchControl();
                return;
            default:
                if (activity.joystickActive) {
                    activity.updateStatus();
                    return;
                }
                return;
        }
    }
}

package com.velronor.remote.remoteactivity;

import java.util.TimerTask;

/**
 * Periodic work of GoproRemoteActivity on a Timer thread. Index 0 updates pitch control while a
 * touch lasts; any other index sends the joystick speeds while the joystick is held.
 */
public final class RemoteRefreshTask extends TimerTask {
    public final GoproRemoteActivity activity;
    public final int index;

    public RemoteRefreshTask(GoproRemoteActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 0) {
            activity.updatePitchControl();
        } else if (activity.joystickActive) {
            activity.updateStatus();
        }
    }
}

/*
 * A TimerTask that runs on its Timer's thread: index 0 updates the pitch control, and any other
 * index updates joystick input, but only while joystickActive is set.
 */
package com.velronor.remote.remoteactivity;

import java.util.TimerTask;

public final class RemoteActivityTimerTask extends TimerTask {
    public final RemoteActivity activity;
    public final int index;

    public RemoteActivityTimerTask(RemoteActivity remoteActivity, int index) {
        this.index = index;
        this.activity = remoteActivity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                boolean staticFlagA = RemoteActivity.staticFlagA;
                this.activity.updatePitchControl();
                return;
        }
        // The flag is checked on each run, so clearing joystickActive pauses updates without
        // cancelling the task.
        if (this.activity.joystickActive) {
            this.activity.updateJoystickInput();
        }
    }
}

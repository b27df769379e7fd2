package com.velronor.remote.remoteactivity;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread. Mode 0 runs on every tick. Other modes check
 * repeatEnabled on every tick, so clearing it skips work without cancelling the timer.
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
                activity.runTimerTask();
                return;
            default:
                if (activity.repeatEnabled) {
                    activity.runRepeatTask();
                    return;
                }
                return;
        }
    }
}

/*
 * Runnable that runs one of two static GoproRemoteActivity actions, picked by a type code fixed at
 * construction, so one class serves both deferred jobs.
 */
package com.velronor.remote.remoteactivity;

public final class DelayedActionRunnable implements Runnable {
    public final GoproRemoteActivity activity;
    public final int valueType;

    /**
     * valueType 0 runs scheduleBatteryRefresh with true on activity. Any other value runs
     * onTimerTick.
     */
    public DelayedActionRunnable(GoproRemoteActivity activity, int valueType) {
        this.valueType = valueType;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every code other than 0 runs the timer tick, including negative codes.
        switch (valueType) {
            case 0:
                GoproRemoteActivity.scheduleBatteryRefresh(activity, true);
                break;
            default:
                GoproRemoteActivity.onTimerTick(activity);
                break;
        }
    }
}

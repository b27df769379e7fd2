package com.velronor.remote.remoteactivity;

public final class DelayedActionRunnable implements Runnable {
    public final GoproRemoteActivity activity;
    public final int valueType;

    /**
     * valueType 0 runs runDelayedUpdate with true on activity. Any other value runs
     * runDelayedTask.
     */
    public DelayedActionRunnable(GoproRemoteActivity activity, int valueType) {
        this.valueType = valueType;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (valueType) {
            case 0:
                GoproRemoteActivity.runDelayedUpdate(activity, true);
                break;
            default:
                GoproRemoteActivity.runDelayedTask(activity);
                break;
        }
    }
}

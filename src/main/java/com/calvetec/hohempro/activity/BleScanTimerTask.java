/*
 * On each Timer tick, posts a kind-0 BleDeviceRefreshTask to the activity's handler, so the list
 * merge runs on that handler's thread.
 */
package com.calvetec.hohempro.activity;

import java.util.TimerTask;

public final class BleScanTimerTask extends TimerTask {
    public final BleConnectActivity activity;

    public BleScanTimerTask(BleConnectActivity bleConnectActivity) {
        this.activity = bleConnectActivity;
    }

    @Override
    public final void run() {
        this.activity.handler.post(new BleDeviceRefreshTask((Object) this, 0));
    }
}

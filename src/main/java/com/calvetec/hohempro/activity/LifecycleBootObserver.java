/*
 * Observer that, on each change, schedules the jump away from a splash screen so that it stays up
 * at least 2.5 s after startTime; the observed value is ignored. Mode 0 posts a kind-2
 * BleDeviceRefreshTask on the SplashActivity's handler, which calls goActivity, and any other mode
 * asks SplashProActivity to do its own scheduling.
 */
package com.calvetec.hohempro.activity;

import android.os.SystemClock;

import androidx.lifecycle.Observer;

import com.velronor.pro.activity.SplashProActivity;
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity;

public final class LifecycleBootObserver implements Observer {
    public final int mode;
    public final BaseResetFontActivity activity;
    /**
     * This must come from SystemClock.elapsedRealtime, since it is subtracted from that clock.
     */
    public final long startTime;

    public LifecycleBootObserver(BaseResetFontActivity baseResetFontActivity, long j, int i) {
        this.mode = i;
        this.activity = baseResetFontActivity;
        this.startTime = j;
    }

    @Override
    public final void onChanged(Object obj) {
        long j2 = 0;
        long startTime = this.startTime;
        BaseResetFontActivity baseResetFontActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SplashActivity.INITIAL_VALUE;
                SplashActivity splashActivity = (SplashActivity) baseResetFontActivity;
                // Keep the splash screen up for at least 2.5 seconds in total
                long remaining = 2500 - (SystemClock.elapsedRealtime() - startTime);
                // Negative remainders clamp to zero: a start 1000 ms ago gives a 1500 ms delay,
                // and a start 3000 ms ago gives 0, so the task runs as soon as the handler reaches
                // it.
                long j = remaining >= 0 ? remaining : j2;
                BleDeviceRefreshTask bleDeviceRefreshTask = new BleDeviceRefreshTask(splashActivity, 2);
                splashActivity.handler.postDelayed(bleDeviceRefreshTask, j);
                return;
            default:
                int i2 = SplashProActivity.DEFAULT_FLAG;
                SplashProActivity splashProActivity = (SplashProActivity) baseResetFontActivity;
                long remaining2 = 2500 - (SystemClock.elapsedRealtime() - startTime);
                splashProActivity.showSplashAndScheduleJump(remaining2 >= 0 ? remaining2 : j2);
                return;
        }
    }
}

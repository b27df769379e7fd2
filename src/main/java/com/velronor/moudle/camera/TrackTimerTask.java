/*
 * Timer task that, on each run, reads its owner TrackController's pendingTrack and sends it over
 * BLE as a TRACK message, skipping the run while that field is null. The read and send both happen
 * under the TrackController class lock.
 */
package com.velronor.moudle.camera;

import com.calvetec.bean.BleMessage;

import app.bluetooth2.BleScannerHolder;

import java.util.TimerTask;

public final class TrackTimerTask extends TimerTask {
    public final TrackController owner;

    public TrackTimerTask(TrackController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (TrackController.class) {
            byte[] code = owner.pendingTrack;
            if (code == null) {
                return;
            }
            BleScannerHolder.instance.send(code, BleMessage.Type.TRACK, null);
        }
    }
}

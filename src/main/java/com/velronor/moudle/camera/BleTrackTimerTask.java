/*
 * Timer task that, on each run, sends the controller's pendingBytes as a TRACK command through the
 * shared BLE scanner, and sends nothing while pendingBytes is null. CameraController schedules it
 * every 100 ms and can replace pendingBytes between runs, so each run sends the latest frame.
 */
package com.velronor.moudle.camera;

import com.calvetec.bean.BleMessage;

import app.bluetooth2.BleScannerHolder;
import hex.HexUtils;

import java.util.Locale;
import java.util.TimerTask;

// Repeatedly sends the controller's pending track frame
public final class BleTrackTimerTask
        extends TimerTask {
    public final CameraController controller;

    public BleTrackTimerTask(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // This excludes only other code that also locks TrackController.class. The second read of
        // pendingBytes inside the block can see a different array than the one just sent.
        synchronized (TrackController.class) {
            byte[] pending = controller.pendingBytes;
            if (pending != null) {
                BleScannerHolder.instance.sendCommand(pending, BleMessage.Type.TRACK, null);
                byte[] bytes = controller.pendingBytes;
                if (bytes != null) {
                    int tempLength = bytes.length;
                    char[] c = new char[tempLength << 1];
                    int tmpIndex = 0;

                    for (int t = 0; t < tempLength; ++t) {
                        byte tmp = bytes[t];
                        int tmpIndexPlusOne = tmpIndex + 1;
                        c[tmpIndex] = HexUtils.HEX_DIGITS[15 & tmp >>> 4];
                        tmpIndex = tmpIndexPlusOne + 1;
                        c[tmpIndexPlusOne] = HexUtils.HEX_DIGITS[tmp & 15];
                    }

                    String temp = new String(c).toUpperCase(Locale.ENGLISH);
                }
            }

        }
    }
}

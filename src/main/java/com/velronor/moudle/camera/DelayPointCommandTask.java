/*
 * Runnable that sends a prebuilt delay-point command, then a follow-up three-parameter command
 * built from the second pan and tilt values of a DelayPointInfo. DelayPointController posts a mode
 * 0 instance and a mode 1 instance 80 ms apart.
 */
package com.velronor.moudle.camera;

import app.bluetooth2.BleScannerHolder;
import app.util.AppHelper;
import com.velronor.moudle.camera.bean.DelayPointInfo;

public final class DelayPointCommandTask implements Runnable {
    public final int mode;
    public final DelayPointInfo pointInfo;
    public final byte[] command;

    public DelayPointCommandTask(byte[] command, DelayPointInfo info, int mode) {
        this.mode = mode;
        this.command = command;
        this.pointInfo = info;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                BleScannerHolder.manager.sendMessage(this.command);
                // In mode 0 the follow-up, tagged with 1, is sent only when the connected device
                // reports delay-point support.
                if(BleScannerHolder.manager.device.supportsDelayPoint()) {
                    byte[] subCommand = AppHelper.buildThreeParamCommand(this.pointInfo.getPanSecond(), this.pointInfo.getTiltSecond(), 1);
                    BleScannerHolder.manager.sendMessage(subCommand);
                }
                return;

            // Every mode other than 0 sends the follow-up without any check, tagged with 2 instead
            // of 1.
            default:
                BleScannerHolder.manager.sendMessage(this.command);
                var safeIndex = this.pointInfo;
                byte[] cmd = AppHelper.buildThreeParamCommand(safeIndex.getPanSecond(), safeIndex.getTiltSecond(), 2);
                BleScannerHolder.manager.sendMessage(cmd);
                return;
        }
    }
}

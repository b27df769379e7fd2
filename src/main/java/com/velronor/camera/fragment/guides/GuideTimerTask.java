/*
 * Timer task that sends one header command through BleScannerHolder.instance for index 0 or any
 * index other than 1; the command is built from the current command key, and index 1 does nothing.
 */
package com.velronor.camera.fragment.guides;

import app.bluetooth2.BleScannerHolder;
import app.util.AppHelper;

import java.util.TimerTask;

public final class GuideTimerTask extends TimerTask {

    public final int index;

    private void reserved() {
    }

    public GuideTimerTask(int index) {
        super();
        this.index = index;
    }

    public final void run() {
        switch (index) {
            case 0:

               // The key is fetched on each run, not when the task is created.
               BleScannerHolder.instance.sendMessage(
                       AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (byte) -124));

                return;

            case 1:

                break;

            default:

                BleScannerHolder.instance.sendMessage(
                        AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (byte) -124));
        }
    }
}

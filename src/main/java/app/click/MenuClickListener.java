/*
 * Sends the command built by AppHelper.buildShortCommand through the shared BleScannerHolder
 * instance when the listener was created with action 0.
 */
package app.click;

import android.view.View;

import app.bluetooth2.BleScannerHolder;
import app.util.AppHelper;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;

    public MenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Any action other than 0 makes the click do nothing.
        switch (action) {
            case 0:
                BleScannerHolder.INSTANCE.sendCommand(AppHelper.buildShortCommand());
                break;
            default:
                break;
        }
    }
}

package reset;

import app.bluetooth2.BleScannerHolder;
import app.dialog.DialogResultListener;
import app.dialog.LandscapeDialog;

/** Answer of the "restore gimbal settings" dialog: confirming tells the gimbal to restore its defaults. */
public final class ResetAction implements DialogResultListener {
    public final int kind;

    public ResetAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(LandscapeDialog dialog, boolean confirmed) {
        dialog.dismiss();
        if (confirmed && BleScannerHolder.instance.isConnected()) {
            BleScannerHolder.instance.protocolState.restoreSettings();
        }
    }
}

package listener;

import app.bluetooth2.BleScannerHolder;
import app.util.AppHelper;
import dialog.ConfirmDialog;

/**
 * Answer of the gimbal panel's "auto calibration" dialog: confirming sends the calibration command
 * (app state 2) to the gimbal; either answer closes the dialog.
 */
public final class ConfirmListener implements dialog.ConfirmListener {
    public final int kind;

    public ConfirmListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(ConfirmDialog dialog, boolean confirmed) {
        if (confirmed) {
            BleScannerHolder.instance.write(AppHelper.buildFramedCommand((byte) 0, (byte) 68, new byte[]{2, 0}));
        }
        dialog.dismiss();
    }
}

package callback;

import app.bluetooth2.BleScannerHolder;
import com.velronor.moudle.camera.view.PtzSettingView;
import dialog.ConfirmDialog;
import dialog.ConfirmListener;

/**
 * Answer of the gimbal panel's "restore gimbal settings" dialog: confirming tells a connected
 * gimbal to restore its defaults.
 */
public final class PtzSettingCallback implements ConfirmListener {
    public final PtzSettingView settingView;
    public final int kind;

    public PtzSettingCallback(PtzSettingView settingView, int kind) {
        this.settingView = settingView;
        this.kind = kind;
    }

    @Override
    public void onResult(ConfirmDialog dialog, boolean confirmed) {
        dialog.dismiss();
        if (confirmed && BleScannerHolder.instance.isConnected()) {
            BleScannerHolder.instance.protocolState.restoreSettings();
        }
    }
}

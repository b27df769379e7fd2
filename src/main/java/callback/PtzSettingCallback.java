package callback;

import app.camera.callback.PermissionHelper;
import com.velronor.moudle.camera.view.PtzSettingView;
import dialog.ConfirmDialog;
import dialog.ConfirmListener;

/**
 * Answer of the gimbal panel's "restore gimbal settings" dialog: the panel's own confirm answer
 * (PermissionHelper of the same kind) sends the restore and reads the settings back.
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
        new PermissionHelper(settingView, kind).onResult(dialog, confirmed);
    }
}

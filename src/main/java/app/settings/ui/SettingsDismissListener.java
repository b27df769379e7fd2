/*
 * Clears one dialog reference on a VelronorSettingsView when that dialog is dismissed, the field
 * being chosen by the target passed in at construction.
 */
package app.settings.ui;

import android.content.DialogInterface;

import com.velronor.settings.VelronorSettingsView;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final int dismissTarget;
    public final VelronorSettingsView settingsView;

    public SettingsDismissListener(VelronorSettingsView settingsView, int target) {
        this.dismissTarget = target;
        this.settingsView = settingsView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // 0 clears calibrationDialog, 1 clears restoreDialog, and any other value, not only 2,
        // clears restoreAiDialog.
        switch (dismissTarget) {
            case 0:
                settingsView.calibrationDialog = null;
                break;
            case 1:
                settingsView.restoreDialog = null;
                break;
            default:
                settingsView.restoreAiDialog = null;
                break;
        }
    }
}

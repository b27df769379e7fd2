package app.ui;

import android.content.Context;

import com.calvetec.hohempro.view.PermissionManager;

import app.dialog2.PermissionDialog;
import app.dialog2.PermissionDialogListener;

/**
 * Answers PermissionManager's camera-permission tip dialog: "next" requests the camera permissions
 * and then opens the camera; closing asks for nothing (the dialog has dismissed itself).
 */
public final class CameraTipListener implements PermissionDialogListener {
    public final Object manager;
    public final Context context;

    public CameraTipListener(Object manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onCloseClicked(PermissionDialog dialog) {
    }

    @Override
    public void onNextClicked(PermissionDialog dialog) {
        dialog.dismiss();
        PermissionManager.gotoCameraActivity(context);
    }
}

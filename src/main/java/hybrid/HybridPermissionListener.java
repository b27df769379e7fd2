package hybrid;

import android.app.Activity;

import com.calvetec.hohempro.view.PermissionManager;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

import app.callback2.DataCallback;
import app.dialog2.PermissionDialog;
import app.dialog2.PermissionDialogListener;

/** Buttons of the home screen's permission notice: "next" asks for the permissions, "close" declines. */
public final class HybridPermissionListener implements PermissionDialogListener {
    public PermissionManager manager;
    public Activity activity;
    public List<IPermission> permissions;
    public DataCallback callback;

    @Override
    public void onCloseClicked(PermissionDialog dialog) {
        dialog.dismiss();
        callback.onDataLoaded(new ArrayList<>(permissions), permissions.isEmpty());
    }

    @Override
    public void onNextClicked(PermissionDialog dialog) {
        dialog.dismiss();
        ArrayList<String> names = new ArrayList<>(permissions.size());
        for (IPermission permission : permissions) {
            names.add(permission.E0());
        }
        PermissionManager.requestPermissionUnchecked(activity, names, callback);
    }
}

package app.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth2.BleScannerHolder;
import app.callback2.DataCallback;
import app.dialog2.PermissionDialog;

/** Permission result of a help screen; kind 0: on "reconnect" with every permission granted, scan again and close the screen. */
public final class DialogAction implements DataCallback {
    public final int kind;
    public final Object listener;
    public final Activity activity;

    public DialogAction(int kind, Object listener, Activity activity) {
        this.kind = kind;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(ArrayList data, boolean allGranted) {
        if (kind != 0) {
            return;
        }
        if (allGranted) {
            BleScannerHolder.instance.startScan(0L);
            activity.finish();
        } else {
            PermissionDialog.show(activity, (List<String>) data);
        }
    }
}

package app.dispatch3;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.bluetooth2.BleScannerHolder;
import app.callback2.DataCallback;
import app.dialog2.PermissionDialog;
import app.messages.MessageHandler;

/**
 * Permission result of a home page's reconnect request (kind 8: brica home, kind 14: gopro home). With
 * every permission granted the BLE scan starts again; otherwise the denied permissions are shown.
 */
public final class HandlerTask implements DataCallback {
    public final MessageHandler handler;
    public final int kind;

    public HandlerTask(MessageHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ArrayList data, boolean allGranted) {
        if (allGranted) {
            BleScannerHolder.instance.startScan(0L);
            return;
        }
        Context context = ((Fragment) handler.target).getContext();
        if (context != null) {
            PermissionDialog.show(context, data);
        }
    }
}

package dialogs;

import android.util.Log;

import java.util.ArrayList;

/**
 * Result of a permission request made without an owner; kind 19 is the notification permission
 * that BaseHomeActivity asks for once.
 */
public final class PermissionCallback {
    public final int kind;

    public PermissionCallback(int kind) {
        this.kind = kind;
    }

    public void handlePermissionResult(ArrayList<String> denied, boolean allGranted) {
        Log.d("BaseHomeActivity", "requestNotifyPermission: allGranted = " + allGranted + ", denied = " + denied);
    }
}

package adapter;

import java.util.ArrayList;

import action.PermissionItemCallback;
import dialogs.PermissionGrantListener;

/** Hands the denied list of a permission request to the item callback; an empty list means all granted. */
public final class PermissionResultAdapter implements PermissionGrantListener {
    public final PermissionItemCallback callback;

    public PermissionResultAdapter(PermissionItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionsGranted(ArrayList<String> denied) {
        callback.onResult(denied, denied.isEmpty());
    }
}

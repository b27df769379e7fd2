package adapter;

import java.util.ArrayList;

import action.PermissionItemCallback;
import app.core2.TaggedHolder;
import app.ui.insets.EdgeInsetsListener;
import dialogs.PermissionGrantListener;

/**
 * Hands the denied list of a permission request to EdgeInsetsListener.onListResult over the item's
 * TaggedHolder (an empty list means all granted), whose onPermissionResult remembers a refusal.
 */
public final class PermissionResultAdapter implements PermissionGrantListener {
    public final PermissionItemCallback callback;

    public PermissionResultAdapter(PermissionItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionsGranted(ArrayList<String> denied) {
        new EdgeInsetsListener(new TaggedHolder(callback.kind, callback.manager, callback.item, callback.fromSettings))
                .onListResult(denied);
    }
}

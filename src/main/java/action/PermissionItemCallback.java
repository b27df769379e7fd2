package action;

import com.calvetec.hohempro.entity.PermissionsBeanItem;
import com.calvetec.hohempro.view.PermissionManager;

/**
 * One queued permission item of PermissionManager.requestPermissions; PermissionResultAdapter hands
 * its result to TaggedHolder.onPermissionResult, which records it, tells the listener about a
 * granted function and moves on to the next queued item.
 */
public final class PermissionItemCallback {
    public final int kind;
    public final PermissionManager manager;
    public final PermissionsBeanItem item;
    public final boolean fromSettings;

    public PermissionItemCallback(int kind, PermissionManager manager, PermissionsBeanItem item, boolean fromSettings) {
        this.kind = kind;
        this.manager = manager;
        this.item = item;
        this.fromSettings = fromSettings;
    }
}

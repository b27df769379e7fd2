package action;

import android.text.TextUtils;
import android.widget.Toast;

import com.calvetec.hohempro.entity.PermissionsBeanItem;
import com.calvetec.hohempro.view.PermissionManager;

import java.util.ArrayList;

/**
 * Result of one queued permission item of PermissionManager.requestPermissions: records it, tells
 * the listener about a granted function and moves on to the next queued item.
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

    public void onResult(ArrayList<String> denied, boolean allGranted) {
        item.setGranted(allGranted);
        item.setRefused(!allGranted);
        if (allGranted) {
            if (manager.listener != null) {
                manager.listener.onTextSelected(item.getFunctionName());
            }
        } else if (manager.activity != null && !TextUtils.isEmpty(item.getFailedTips())) {
            Toast.makeText(manager.activity, item.getFailedTips(), Toast.LENGTH_SHORT).show();
        }
        manager.pendingIndex++;
        if (manager.pendingIndex < manager.pendingCount) {
            manager.requestPermissionItem((PermissionsBeanItem) manager.pendingItems.get(manager.pendingIndex));
        }
    }
}

package permissions;

import java.util.ArrayList;

/** Result of a permission request: the denied permissions and whether all were granted. */
public interface PermissionStateCallback {
    void onPermissionStateResult(ArrayList<String> list, boolean isAllGrant);
}

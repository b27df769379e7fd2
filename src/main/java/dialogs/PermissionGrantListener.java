package dialogs;

import java.util.ArrayList;

/** Result of a permission request: the permissions still denied (empty when all were granted). */
public interface PermissionGrantListener {
    void onPermissionsGranted(ArrayList<String> list);
}

/*
 * Hands out one IPermission object per Android permission name, memoised in a shared LruCache
 * keyed by that name. Each getter looks the name up, builds the matching permission object on a
 * miss and stores it, so later calls return the same instance until the cache evicts it. The two
 * location permissions are built from the generic StandardDangerousPermission with a shared group
 * label, not from dedicated classes.
 */
package permission;

import android.os.Build;

import androidx.collection.LruCache;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission;
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission;
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;
import com.hjq.permissions.permission.special.NotificationServicePermission;

public abstract class PermissionProvider {
    /**
     * Passed to LruCache as its maximum size. With the default sizeOf each entry counts as 1, so
     * up to 151 permissions stay cached before the least recently used one is evicted.
     */
    private static final int INITIAL_CAPACITY = 151;
    /**
     * Public and typed to Object, so anything stored under a permission name must be an
     * IPermission or the getters' casts throw.
     */
    public static final LruCache<String, Object> cache = new LruCache<>(INITIAL_CAPACITY);

    public static IPermission writeExternalStoragePermission() {
        // The literal name is both the lookup key and the store key, so a second call hits the
        // cache.
        IPermission permission = (IPermission) cache.get("android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission == null) {
            permission = new WriteExternalStoragePermission();
            cache.put("android.permission.WRITE_EXTERNAL_STORAGE", permission);
        }
        return permission;
    }

    public static IPermission bodySensorsPermission() {
        IPermission permission = (IPermission) cache.get("android.permission.BODY_SENSORS");
        if (permission == null) {
            permission = new BodySensorsPermission();
            cache.put("android.permission.BODY_SENSORS", permission);
        }
        return permission;
    }

    public static IPermission readExternalStoragePermission() {
        IPermission permission = (IPermission) cache.get("android.permission.READ_EXTERNAL_STORAGE");
        if (permission == null) {
            permission = new ReadExternalStoragePermission();
            cache.put("android.permission.READ_EXTERNAL_STORAGE", permission);
        }
        return permission;
    }

    public static IPermission fineLocationPermission() {
        IPermission permission = (IPermission) cache.get("android.permission.ACCESS_FINE_LOCATION");
        if (permission == null) {
            // Built from StandardDangerousPermission with Build.VERSION_CODES.M, the permission
            // name and the location_group label. The coarse location getter uses the same label.
            StandardDangerousPermission dangerousPermission = new StandardDangerousPermission(Build.VERSION_CODES.M,
                    "android.permission.ACCESS_FINE_LOCATION",
                    "location_group");
            // Stored under the key that E0() yields, while lookup uses the literal name. Later
            // calls find this entry only when the two match.
            cache.put(dangerousPermission.E0(), dangerousPermission);
            permission = dangerousPermission;
        }
        return permission;
    }

    public static IPermission coarseLocationPermission() {
        IPermission permission = (IPermission) cache.get("android.permission.ACCESS_COARSE_LOCATION");
        if (permission == null) {
            StandardDangerousPermission dangerousPermission = new StandardDangerousPermission(Build.VERSION_CODES.M,
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "location_group");
            // Same pattern as the fine location getter: the store key comes from E0(), not from
            // the literal lookup name.
            cache.put(dangerousPermission.E0(), dangerousPermission);
            permission = dangerousPermission;
        }
        return permission;
    }

    public static IPermission readMediaImagesPermission() {
        IPermission permission = (IPermission) cache.get("android.permission.READ_MEDIA_IMAGES");
        if (permission == null) {
            permission = new ReadMediaImagesPermission();
            cache.put("android.permission.READ_MEDIA_IMAGES", permission);
        }
        return permission;
    }

    public static IPermission readMediaVideoPermission() {
        IPermission permission = (IPermission) cache.get("android.permission.READ_MEDIA_VIDEO");
        if (permission == null) {
            permission = new ReadMediaVideoPermission();
            cache.put("android.permission.READ_MEDIA_VIDEO", permission);
        }
        return permission;
    }

    public static IPermission readMediaVisualUserSelectedPermission() {
        IPermission permission = (IPermission) cache.get("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        if (permission == null) {
            permission = new ReadMediaVisualUserSelectedPermission();
            cache.put("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", permission);
        }
        return permission;
    }

    public static IPermission notificationServicePermission() {
        IPermission permission = (IPermission) cache.get("android.permission.NOTIFICATION_SERVICE");
        if (permission == null) {
            // Constructed with a null argument, unlike the other permission classes here, which
            // take no arguments.
            permission = new NotificationServicePermission(null);
            cache.put("android.permission.NOTIFICATION_SERVICE", permission);
        }
        return permission;
    }
}

package guide;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Permission checks for the Bluetooth guide and scan flows. */
public final class GuideBridge {
    private static final GuideBridge INSTANCE = new GuideBridge();

    private GuideBridge() {
    }

    public static GuideBridge getInstance() {
        return INSTANCE;
    }

    /** True when every listed permission is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

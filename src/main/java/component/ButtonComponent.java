package component;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import java.util.Arrays;
import java.util.List;

/** Checks that the app's manifest declares what the push client needs; each check throws on a gap. */
public final class ButtonComponent {
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
    };

    private ButtonComponent() {
    }

    public static void checkApplication(Context context) {
        if (context.getApplicationContext() == null || context.getApplicationInfo() == null) {
            throw new IllegalStateException("no application declared for " + context.getPackageName());
        }
    }

    public static void checkPackage(Context context, PackageInfo info) {
        List<String> requested = info.requestedPermissions == null
                ? java.util.Collections.emptyList() : Arrays.asList(info.requestedPermissions);
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!requested.contains(permission)) {
                throw new IllegalStateException(permission + " is not requested by " + context.getPackageName());
            }
        }
    }

    public static void checkComponents(Context context, PackageInfo info) {
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            if (service.packageName != null && !service.packageName.equals(context.getPackageName())
                    && !service.exported) {
                throw new IllegalStateException("service " + service.name + " belongs to " + service.packageName);
            }
        }
    }
}

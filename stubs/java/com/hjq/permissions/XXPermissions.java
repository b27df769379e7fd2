// Stub: stands in for XXPermissions' request builder (com.github.getActivity:XXPermissions 26.x is not served by the
// registry). It asks for the runtime permissions through the activity's result registry (a plain Activity: through a
// headless fragment) and hands the names still denied (empty when all were granted) to the app's PermissionGrantListener.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import dialogs.PermissionGrantListener;

public final class XXPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Context context;
    private final ArrayList<String> names = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Adds the permissions to ask for; each element is an IPermission. */
    public XXPermissions permissions(List<?> permissions) {
        for (Object permission : permissions) {
            String name = ((IPermission) permission).E0();
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return this;
    }

    /** Skips the manifest declaration check; this stand-in makes no such check. */
    public XXPermissions unchecked() {
        return this;
    }

    public void request(PermissionGrantListener listener) {
        ArrayList<String> denied = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                denied.add(name);
            }
        }
        if (!denied.isEmpty() && !(context instanceof ComponentActivity) && context instanceof android.app.Activity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = denied.toArray(new String[0]);
            fragment.listener = listener;
            ((android.app.Activity) context).getFragmentManager().beginTransaction()
                    .add(fragment, "XXPermissions#" + nextKey.getAndIncrement()).commitAllowingStateLoss();
            return;
        }
        if (denied.isEmpty() || !(context instanceof ComponentActivity)) {
            listener.onPermissionsGranted(denied);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("XXPermissions#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    ArrayList<String> stillDenied = new ArrayList<>();
                    for (String name : denied) {
                        if (!Boolean.TRUE.equals(result.get(name))) {
                            stillDenied.add(name);
                        }
                    }
                    listener.onPermissionsGranted(stillDenied);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }

    /** Headless fragment that asks a plain activity's system for the permissions and hands on the answer. */
    @SuppressWarnings("deprecation")
    public static final class RequestFragment extends android.app.Fragment {
        String[] permissions;
        PermissionGrantListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            ArrayList<String> stillDenied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    stillDenied.add(names[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                listener.onPermissionsGranted(stillDenied);
            }
        }
    }
}

package callback;

import android.util.Log;
import android.view.View;

import com.calvetec.hohempro.PermissionsActivity;
import com.calvetec.hohempro.view.OnTextSelectListener;
import com.calvetec.hohempro.view.PermissionManager;

/**
 * Buttons of the permission test screen: 0 asks for the home screen's permissions, 1 the camera's,
 * 2 the Bluetooth connection's, 3 closes the screen.
 */
public final class CutoutHelper implements View.OnClickListener, OnTextSelectListener {
    public final PermissionsActivity activity;
    public final int kind;

    public CutoutHelper(PermissionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PermissionManager.getInstance().requestPermissions("HomeActivity", activity, this);
                break;
            case 1:
                PermissionManager.getInstance().requestPermissions("CameraActivityKt", activity, this);
                break;
            case 2:
                PermissionManager.getInstance().requestPermissions("BleConnectActivity", activity, this);
                break;
            default:
                activity.finish();
                break;
        }
    }

    @Override
    public void onTextSelected(String functionName) {
        Log.i("PermissionTextLog", "granted functionName : " + functionName);
    }
}

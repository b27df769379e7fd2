/*
 * Shows four buttons, each wired in onCreate to its own CutoutHelper built with this activity and
 * an index from 0 to 3. When a permission request result comes back with request code 1025, it is
 * logged; results with any other code are ignored.
 */
package com.calvetec.hohempro;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.jalsanor.gopro.R;

import callback.CutoutHelper;

public class PermissionsActivity extends Activity {

    public Button btnHomeRequestPermission;
    public Button btnCameraRequestPermission;
    public Button btnBleRequestPermission;
    public Button btnPermissionBack;

    /**
     * Set to this in onCreate, before the listeners are attached.
     */
    public PermissionsActivity selfActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_permission);
        this.selfActivity = this;
        btnHomeRequestPermission = (Button) findViewById(R.id.btn_home_request_permission);
        btnCameraRequestPermission = (Button) findViewById(R.id.btn_camera_request_permission);
        btnBleRequestPermission = (Button) findViewById(R.id.btn_ble_request_permission);
        btnPermissionBack = (Button) findViewById(R.id.btn_permission_back);

        // One CutoutHelper per button; the integer (0 to 3) tells the instances apart.
        btnHomeRequestPermission.setOnClickListener(new CutoutHelper(this, 0));
        btnCameraRequestPermission.setOnClickListener(new CutoutHelper(this, 1));
        btnBleRequestPermission.setOnClickListener(new CutoutHelper(this, 2));
        btnPermissionBack.setOnClickListener(new CutoutHelper(this, 3));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        // Only request code 1025 is handled.
        if (requestCode == 1025){
            Log.i("PermissionTextLog","检测到你刚刚从权限设置界面返回回来 "+permissions);
        }
    }
}

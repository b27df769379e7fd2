/*
 * A screen that shows phone and gimbal details as two titled sections in a vertical RecyclerView.
 * The list is built in initView, which runs from the hideSystemUi override after the base class
 * hides the system UI. Gimbal values come from the gimbal state held by the shared BLE scanner
 * holder, read when the list is built. The back arrow is the only registered click target and
 * closes the screen.
 */
package com.jalsanor.gopro.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.GimbalState;
import app.ui.Logger2;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.DeviceInfoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.adapter.DeviceInfoAdapter;

public class DeviceInfoGoproActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DeviceInfoGoproActivity";

    @Override
    public final int getLayoutId() {
        return R.layout.layout_device_info_gopro;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.log(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // Sets the navigation bar to opaque black.
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
    }

    @Override
    public final void hideSystemUi() {
        Logger2.log(TAG, "initViews: ");
        super.hideSystemUi();
        initView();
    }

    private void initView() {
        Logger2.log(TAG, "initView: ");
        RecyclerView recyclerView = findViewById(R.id.item_info_recyclerview);
        ((ImageView) findViewById(R.id.iv_left)).setOnClickListener(this);
        ArrayList<DeviceInfoBean> beans = new ArrayList<>();

        // Read once when the list is built, so later changes to the gimbal state are not shown
        // unless initView runs again.
        GimbalState gimbalState = BleScannerHolder.instance.gimbalState;

        String systemTitle = getString(R.string.gopro_phone_information);
        // A LinkedHashMap keeps insertion order, so rows appear in the order they are put.
        LinkedHashMap<String, String> systemMap = new LinkedHashMap<>();
        systemMap.put(getString(R.string.HH_Camera_Setting_More_AppVersion), "GoPro Fluid "+ UiAudioHelper.getInstance().getVersionNameAndCode(currentActivity));
        systemMap.put(getString(R.string.HH_Me_Setting_PhoneModel), Build.MANUFACTURER + " " + Logger2.getDeviceName() + "(" + Build.MODEL + ")");
        systemMap.put(getString(R.string.HH_Me_Setting_PhoneSystem), Logger2.getOsInfo().name + "(" + Build.VERSION.RELEASE + ")");
        beans.add(new DeviceInfoBean(systemMap, systemTitle));

        String gimbalTitle = getString(R.string.gopro_device_information);
        LinkedHashMap<String, String> gimbalMap = new LinkedHashMap<>();

        // The value is a fixed key string, not device data.
        gimbalMap.put(getString(R.string.HH_Public_ProductManual), "KEY_GOPRO_RIGHT_ARROW_ICON");
        gimbalMap.put(getString(R.string.HH_Camera_Setting_More_DeviceName), gimbalState.bluetoothName);
        Logger2.log(TAG, "setDeviceInfoBeans: getSerialNumber = "+gimbalState.serialNumber+"; getDateOfProduction = "+gimbalState.productDate+";");
        // The serial number and production date are joined, then every 'ÿ' character is replaced
        // with a NUL character. If either field is null, Java string concatenation inserts the
        // text "null".
        gimbalMap.put(getString(R.string.HH_Camera_Setting_More_SN),(gimbalState.serialNumber + gimbalState.productDate).replace("ÿ","\0"));
        gimbalMap.put(getString(R.string.HH_Camera_Setting_More_GimbalVersion), gimbalState.firmwareVersion);
        String bleVersion  = gimbalState.bluetoothVersion;
        gimbalMap.put(getString(R.string.HH_Camera_Setting_More_BLEVersion), bleVersion);
        beans.add(new DeviceInfoBean(gimbalMap, gimbalTitle));

        DeviceInfoAdapter adapter = new DeviceInfoAdapter();
        // The items are assigned before the adapter is attached to the RecyclerView.
        adapter.items = beans;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}

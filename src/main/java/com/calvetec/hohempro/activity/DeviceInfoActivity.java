/*
 * Builds a read-only screen of phone, app and gimbal information. Each section is a title with an
 * ordered map of label-to-value rows, wrapped in a DeviceInfoBean and shown by DeviceInfoAdapter
 * in a vertical list. Gimbal values come from the live BLE session when connected, or else from
 * info cached as JSON in shared preferences. With no connection and no cache, only the phone and
 * app sections are shown. The back icon closes the screen.
 */
package com.calvetec.hohempro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.ui.Logger2;
import app.ui.adapter.DeviceInfoAdapter;

import com.jalsanor.gopro.R;
import com.google.gson.Gson;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.DeviceBufferBean;
import com.calvetec.hohempro.entity.DeviceInfoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DeviceInfoActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public final int getLayoutId() {
        return R.layout.layout_device_information;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar is set to opaque black after BaseActivity's own setup.
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();

        RecyclerView recyclerView = findViewById(R.id.item_info_recyclerview);
        ImageView comBackIv = findViewById(R.id.iv_left);
        comBackIv.setOnClickListener(this);

        ArrayList<DeviceInfoBean> itemList = new ArrayList<>();
        String phoneInformationTitle = getString(R.string.HH_Me_Setting_PhoneInfo);
        // LinkedHashMap keeps insertion order, so rows appear in the order they are put.
        LinkedHashMap<String, String> phoneInformationContentMap = new LinkedHashMap<>();
        // The model row reads as manufacturer, a space, the model name, and Build.MODEL in
        // parentheses.
        phoneInformationContentMap.put(getString(R.string.HH_Me_Setting_PhoneModel), Build.MANUFACTURER + " " + Logger2.getPhoneModel() + "(" + Build.MODEL + ")");
        phoneInformationContentMap.put(getString(R.string.HH_Me_Setting_PhoneSystem), Logger2.getInstance().osName + "(" + Build.VERSION.RELEASE + ")");

        DeviceInfoBean phoneInfoItem = new DeviceInfoBean(phoneInformationContentMap, phoneInformationTitle);
        itemList.add(phoneInfoItem);
        String appInformationTitle = getString(R.string.HH_Me_Setting_AppInfo);
        LinkedHashMap<String, String> appInformationContentMap = new LinkedHashMap<>();
        appInformationContentMap.put(getString(R.string.HH_Me_Setting_AppName), "GoPro Fluid");
        // The version row shows the value built from the version name and code of the running app.
        appInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_AppVersion), UiAudioHelper.getInstance().getVersionNameAndCode(currentActivity));
        DeviceInfoBean appInfoItem = new DeviceInfoBean(appInformationContentMap, appInformationTitle);
        itemList.add(appInfoItem);

        String gimbalInformationTitle = getString(R.string.HH_Me_Setting_GimbalInfo);
        LinkedHashMap<String, String> gimbalInformationContentMap = new LinkedHashMap<>();
        BleServerManager bleServerManager = BleScannerHolder.instance;
        // With no gimbal connected, the last cached info from the "velronor_joy" preferences is shown
        // instead.
        if (!bleServerManager.isConnected()) {
            SharedPreferences preferences = getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
            String bufferInfo = preferences.getString("DeviceBufferInfo", "");
            // An empty string means nothing is cached, and the gimbal section is left out.
            if (!bufferInfo.isEmpty()) {
                // The cached JSON maps onto DeviceBufferBean, and its name, SN, gimbal and BLE
                // versions fill the same four rows as the connected case.
                DeviceBufferBean deviceBufferBean = new Gson().fromJson(bufferInfo, DeviceBufferBean.class);
                String gimbalName = deviceBufferBean.getDeviceName();
                String sn = deviceBufferBean.getSn();
                String gimbalVersion = deviceBufferBean.getPtz();
                String bleVersion = deviceBufferBean.getBle();
                gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_DeviceName), gimbalName);
                gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_SN), sn);
                gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_GimbalVersion), gimbalVersion);
                gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_BLEVersion), bleVersion);

                DeviceInfoBean gimbalInfoItem = new DeviceInfoBean(gimbalInformationContentMap, gimbalInformationTitle);
                itemList.add(gimbalInfoItem);
            }

        } else {

            String version = BleSessionState.getInstance().deviceInfo.getPtzVersion();
            String bleVer = BleSessionState.getInstance().deviceInfo.getBleVersion();
            if (!bleServerManager.isConnected() && version.equals("1.0")) {
                version = "";
                bleVer = "";
            }

            String gimbalName = bleServerManager.protocolState.bluetoothName;
            // The SN shown is the serial number followed directly by the product date, e.g. "ABC"
            // and "123" give "ABC123".
            String sn = bleServerManager.protocolState.serialNumber + bleServerManager.protocolState.productDate;
            // Each U+00FF character in the joined string is replaced with a NUL character.
            sn = sn.replace("ÿ", "\0");
            gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_DeviceName), gimbalName);
            gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_SN), sn);
            gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_GimbalVersion), version);
            gimbalInformationContentMap.put(getString(R.string.HH_Camera_Setting_More_BLEVersion), bleVer);

            DeviceInfoBean gimbalInfoItem = new DeviceInfoBean(gimbalInformationContentMap, gimbalInformationTitle);
            itemList.add(gimbalInfoItem);
        }

        // The adapter gets the finished list, with two or three sections, before it is attached to
        // the RecyclerView.
        DeviceInfoAdapter infoAdapter = new DeviceInfoAdapter();
        infoAdapter.items = itemList;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(infoAdapter);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back icon is wired to this listener, and it closes the screen.
        if (id == R.id.iv_left) {
            finish();
        }
    }
}

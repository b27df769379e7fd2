/*
 * Shows device information: device name, serial number, gimbal and BLE firmware versions, and a
 * "more" line that reflects the BLE connection. Each constructor stores the context and calls
 * initViews, which looks up the views, routes clicks on the guideline row to a ClickDispatcher and
 * applies rotation 0. updateDeviceInfo fills the label, name, versions and serial from a
 * DeviceInfo and the current BLE device. updateConnectStatus rewrites the "more" text by
 * connection state, and applyRotation turns the main layout only when the angle changes.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import control.CameraSettingsChooseListener;

import com.jalsanor.gopro.activity.ClickDispatcher;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.DeviceInfo;

/**
 * 相机页面  设备信息页面
 */
public class DeviceInfoView extends RelativeLayout {

    public final Context context;
    public TextView deviceNameView;
    public TextView serialNumberView;
    public TextView gimbalVersionView;
    public TextView bleFirmVersionView;

    public TextView gimbalVersionLabel;
    public RelativeLayout mainLayout;
    public TextView moreView;

    public DeviceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DeviceInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public DeviceInfoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void setCameraSettingsChooseListener(CameraSettingsChooseListener cameraSettingsChooseListener) {
    }

    public boolean initialized = false;
    public static final int DEFAULT_ANGLE = 0;
    /**
     * Starts at -1 so that it differs from the first angle applied, which makes the first
     * applyRotation call in initViews actually rotate.
     */
    public int rotation = -1;

    /**
     * Repeated angles are skipped; calling twice with 90, for example, rotates the layout once.
     */
    public final void applyRotation(int rotation) {
        if (this.rotation == rotation){
            return;
        }
        this.rotation = rotation;
        mainLayout.setRotation(rotation);
    }

    public final void updateDeviceInfo(DeviceInfo info) {
        gimbalVersionLabel.setText(context.getResources().getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_More_GimbalVersion));
        //设备名称
        updateDeviceName();
        //ptz的版本
        String string = info.getPtzVersion();

        // A version longer than six characters shows its first five: "1.2.345" shows "1.2.3". Six
        // characters or fewer show "0.00"; the BLE version below follows the same rule.
        if (string.length() > 6) {
            String ptz = string.substring(0, 5);
            gimbalVersionView.setText(ptz);
        }else{
            gimbalVersionView.setText("0.00");
        }

        //BLE版本
        String bleFirmVersion = info.getBleVersion();

        if (bleFirmVersion.length() > 6) {
            String ble = bleFirmVersion.substring(0, 5);
            bleFirmVersionView.setText(ble);
        }else {
            bleFirmVersionView.setText("0.00");
        }

        //SN号

        String sn=info.getISXProductCode()+ info.getISXMonthYearDay();
        // The serial is the product code followed by the date part. It is empty only when both
        // parts are empty, and then the text is cleared.
        if(sn.length()==0){
            serialNumberView.setText("");
        }else{
            serialNumberView.setText(info.getISXProductCode()+ info.getISXMonthYearDay());
        }

    }

    public final void updateConnectStatus(BleConnectStatus status) {
        if (status == BleConnectStatus.BLE_CONNECTED) {
            moreView.setText(context.getResources().getString(com.velronor.moudle.camera.R.string.HHPro_Main_MoreVideo));
        } else {
            // When not connected, the unconnected text is appended in parentheses after the "more"
            // label.
            moreView.setText(context.getResources().getString(com.velronor.moudle.camera.R.string.HHPro_Main_MoreVideo) + "(" + context.getResources().getText(com.velronor.moudle.camera.R.string.HH_Ble_Connect_Unconnect) + ")");
        }
    }

    public final void initViews() {
        //初始化view
        View.inflate(getContext(), com.velronor.moudle.camera.R.layout.layout_devices_info, this);
        Handler handler = new Handler(Looper.getMainLooper());
        gimbalVersionLabel = findViewById(com.velronor.moudle.camera.R.id.tv_gimbal_version_txt);
        mainLayout = findViewById(com.velronor.moudle.camera.R.id.rl_main);
        deviceNameView = findViewById(com.velronor.moudle.camera.R.id.tv_device_name);
        serialNumberView = findViewById(com.velronor.moudle.camera.R.id.tv_sn);
        gimbalVersionView = findViewById(com.velronor.moudle.camera.R.id.tv_gimbal_version);
        bleFirmVersionView = findViewById(com.velronor.moudle.camera.R.id.tv_ble_firm_version);
        moreView = findViewById(com.velronor.moudle.camera.R.id.tv_more);
        RelativeLayout ldifRelLayoutGuideline = findViewById(com.velronor.moudle.camera.R.id.view_ldi_rl_guideline);
        ldifRelLayoutGuideline.setOnClickListener(new ClickDispatcher(this, 10));
        // Runs after mainLayout is found, because applyRotation rotates it.
        applyRotation(DEFAULT_ANGLE);
    }

    /**
     * Reads the current device from the BleScannerHolder singleton. If it has no Bluetooth device,
     * or the name lookup throws, the name text is cleared.
     */
    public final void updateDeviceName() {
        BleServerManager serverManager = BleScannerHolder.instance;
        if (serverManager.getCurrentDevice().getBluetoothDevice() != null) {
            try {
                String name = serverManager.getCurrentDevice().getDeviceName();
                deviceNameView.setText("" + name);
            } catch (Exception e) {
                deviceNameView.setText("");
            }
        } else {
            deviceNameView.setText("");
        }
    }
}

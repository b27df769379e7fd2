/*
 * Sets up a full-screen settings page. onCreate inflates activity_settings, keeps the screen on
 * and configures the embedded settings view: it hides the menu list, shows the back button and
 * installs a listener that finishes the activity on back and lends the view the support
 * FragmentManager. Back key presses are routed through that back button, so the key and the
 * on-screen button share one path. The Bluetooth connection and battery callbacks are empty; only
 * received data is acted on. AppConfig is attached on resume and detached on pause.
 */
package com.velronor.settings;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velronor.remote.R;
import com.velronor.remote.remoteactivity.BaseBleBatActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import app.core.AppConfig;

import hex.HexUtils;

/**
 * A settings screen that hosts a VelronorSettingsView. BLE data received by the base activity is
 * forwarded to that view.
 */
public class SettingsActivity extends BaseBleBatActivity {
    public VelronorSettingsView settingsView;
    public boolean released;

    public SettingsActivity() {
        System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        MediaFileUtils.logDebug("SettingsActivity", "onCreate: E");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initVelronorSettingsView();

        MediaFileUtils.logDebug("SettingsActivity", "onCreate: X");
    }

    /**
     * 蓝牙连接上时回调
     */
    @Override
    public final void onBluetoothConnected() {
    }

    /**
     * 蓝牙断开时回调
     */
    @Override
    public final void onBluetoothDisconnected() {

    }

    /**
     * 电量变化时回调
     *
     * @param batVoltage 最新电量
     */
    @Override
    public final void onBatteryLevelChanged(float batVoltage) {

    }

    /**
     * 接收到蓝牙数据时回调
     *
     * @param bytes 蓝牙数据
     */
    @Override
    public final void onReceiveBleData(byte[] bytes) {
        // The base class handles the data first. settingsView is assigned during onCreate, so data
        // must not arrive before it.
        super.onReceiveBleData(bytes);
        MediaFileUtils.logDebug("SettingsActivity", "onReceiveBleData: data = " + HexUtils.toHexString(bytes));
        // 数据回调
        this.settingsView.notifyCommandReceive(bytes);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        released = true;
        MediaFileUtils.logDebug("SettingsActivity", "onDestroy: ");
    }

    /**
     * 页面返回事件
     */
    @Override
    public final void onBackPressed() {
        MediaFileUtils.logDebug("SettingsActivity", "onBackPressed: ");
        // Simulates a tap so that the back button's click handler runs instead of the default back
        // handling.
        this.settingsView.backButton.performClick();
    }



    @Override
    public final void onPause() {
        super.onPause();

        // Paired with attach in onResume, so AppConfig is attached to this activity only between
        // resume and pause.
        AppConfig.getInstance().detach();
    }

    @Override
    public final void onResume() {
        super.onResume();

        AppConfig.getInstance().attach(this);
    }





    private void initVelronorSettingsView() {
        MediaFileUtils.logDebug("SettingsActivity", "initVelronorSettingsView: E");

        // Must follow setContentView, since this view lives in the activity_settings layout.
        this.settingsView = findViewById(R.id.activity_settings_hsv);
        this.settingsView.menuRecycler.setVisibility(View.GONE);
        // 设置页面返回响应
        ImageView backButton = this.settingsView.backButton;
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }

        this.settingsView.setAreaLimited(false);
        // The listener is installed before the fragment calls below; its getFragmentManager hands
        // the view the activity's support FragmentManager.
        this.settingsView.setSettingsViewListener(new VelronorSettingsView.SettingsViewListener() {
            /**
             * 页面返回时操作
             */
            @Override
            public void onBackClicked() {
                finish();
            }

            /**
             * 监听页面变化
             * @param selectedType 页面类型
             * @param pageFragment Fragment
             */
            @Override
            public void onMenuChanged(int selectedType, androidx.fragment.app.Fragment pageFragment) {

            }

            @Override
            public androidx.fragment.app.FragmentManager getFragmentManager() {
                return getSupportFragmentManager();
            }
        });

        this.settingsView.replaceSettingFragment(0);
        this.settingsView.setSelectedType(1);

        MediaFileUtils.logDebug("SettingsActivity", "initVelronorSettingsView: X");
    }



}

/*
 * Shows Bluetooth settings: a send-speed field and an auto-HID switch are filled from stored
 * preferences, and the switch, save button and pull-to-refresh are wired to listener objects.
 */
package com.calvetec.hohempro.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.l_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.MultiTypeHolder;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.view.SettingSwitchListener;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;

import logging.PreferencesUtils;

public class BleSettingsActivity extends BaseActivity {
    public EditText speedEditText;
    public Button saveButton;
    public Switch speedSwitch;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ble_settings;
    }

    /**
     * Performs the view setup after the base class's own work.
     */
    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        RelativeLayout rlAutoHid = findViewById(R.id.rl_auto_hid);
        speedSwitch = findViewById(R.id.iv_switch);
        RelativeLayout rlBleSpeed = findViewById(R.id.rl_ble_speed);
        TextView tvSettingsSpeed = findViewById(R.id.tv_settings_speed);
        speedEditText = findViewById(R.id.ed_speed);
        saveButton = findViewById(R.id.btn_save);
        // Falls back to 50 when BLE_SEND_SPEED has never been stored; appending "" turns the int
        // into field text.
        int speedPref = PreferencesUtils.getIntPref(currentActivity, 50, "BLE_SEND_SPEED");
        speedEditText.setText(speedPref + "");
        // AUTO_HID defaults to off when no value is stored.
        boolean autoHidPref = PreferencesUtils.getBooleanPref(currentActivity, "AUTO_HID", false);
        speedSwitch.setChecked(autoHidPref);
        speedSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, 2));
        saveButton.setOnClickListener(new l_2(this, 14));
        PubToolBar pubToolbar = findViewById(R.id.pubToolbar);
        setupToolBar(pubToolbar, R.string.HH_Me_Setting);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The spinner starts hidden; the same theme color is given for all five progress colors,
        // so the spinner never changes color.
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeColors(currentActivity.getColor(R.color.colorTheme),
                currentActivity.getColor(R.color.colorTheme),
                currentActivity.getColor(R.color.colorTheme),
                currentActivity.getColor(R.color.colorTheme),
                currentActivity.getColor(R.color.colorTheme));
        refreshLayout.setOnRefreshListener(new MultiTypeHolder(this, 14));
    }
}

/*
 * Shows a bottom pop-up that offers to connect to one BLE device passed in the launching Intent,
 * and walks it through connect, connecting, failed and success views. onCreate reads the device,
 * registers with EventBus, sizes the panel and shows the CONNECT view. A connect tap starts the
 * scan, queues a 30 s timeout and a delayed msgDisconnect, and shows CONNECTING. BleConnectStatus
 * events then cancel the timeout and show the outcome. View changes go through postConnectState,
 * which queues msgUpdateState on BoConPopHandler, so only the last state posted within 200 ms
 * stays pending.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bluetooth2.BleScannerHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.media4.AppManager;
import app.ui.HomeUtils;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import com.jalsanor.gopro.R;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.bean.ActStateInfo;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class BoConPopActivity extends BaseLibActivity implements View.OnClickListener {
    public TextView deviceNameText;
    public ImageView deviceIcon;
    public RelativeLayout connectSuccessLayout;
    public LinearLayout connectFailLayout;
    public Button helpButton;
    public RelativeLayout connectingLayout;
    public ImageView connectingIcon;
    public LinearLayout connectDevicesLayout;
    public Button cancelButton;
    public Button connectButton;
    public RelativeLayout mainBottomLayout;

    public BoConPopActivity activity;
    /**
     * Set only by a connect tap and cleared by the help button; it decides whether a BLE_CONNECTED
     * event shows the success view or just closes the pop-up.
     */
    public boolean connectRequested = false;

    public enum ConnectState {
        NORMAL, CONNECT, CONNECTING, CONNECT_FAIL, CONNECT_SUCCESS
    }

    public AnimationDrawable connectingAnimation;
    /**
     * Message codes shared with BoConPopHandler; this class itself queues msgUpdateState,
     * msgConnectTimeout, msgDisconnect and msgConnectedDelay.
     */
    public final int msgScan = 5000;
    public final int msgUpdateState = 5001;
    public final int msgRetry = 5002;
    public final int msgDisconnect = 5003;
    public final int msgConnectTimeout = 5004;
    public final int msgFinish = 5005;
    public final int msgConnectedDelay = 5008;
    public BleBaseDevice bleDevice = null;
    /**
     * Created with the looper of the thread that builds the activity, so queued messages run on
     * that thread.
     */
    public final BoConPopHandler handler = new BoConPopHandler(this, Looper.myLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_bottom_pop);

        // A missing or null "deviceInfo" extra closes the pop-up at once, before EventBus
        // registration and view lookup.
        bleDevice = getIntent().hasExtra("deviceInfo") ? getIntent().getParcelableExtra("deviceInfo") : null;

        if (bleDevice == null) {
            finish();
            return;
        }

        activity = this;

        // EventBus rejects a second registration of the same subscriber, so registering is
        // guarded.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }

        AppManager.getInstance().pushActivity(this);

        deviceNameText = findViewById(R.id.tv_devices_name);
        deviceIcon = findViewById(R.id.iv_device_icon);
        RelativeLayout bottomLayout = findViewById(R.id.rl_bottom);
        connectSuccessLayout = findViewById(R.id.rl_connect_success);
        ImageView successIcon = findViewById(R.id.iv_success);
        TextView successText = findViewById(R.id.tv_connect_success);
        connectFailLayout = findViewById(R.id.ly_connect_fail);
        helpButton = findViewById(R.id.btn_help);
        connectingLayout = findViewById(R.id.rl_connecting);
        TextView connectHintText = findViewById(R.id.home_connect_or_remote_control);
        connectingIcon = findViewById(R.id.iv_conning);
        connectDevicesLayout = findViewById(R.id.ly_connect_devices);
        cancelButton = findViewById(R.id.btn_cancel);
        connectButton = findViewById(R.id.btn_connect);
        mainBottomLayout = findViewById(R.id.rl_main_bottom);

        // The background is set first and then read back, so the cast only works while this
        // drawable resource is an animation list.
        connectingIcon.setBackgroundResource(R.drawable.bg_ble_connecting_orange);
        connectingAnimation = (AnimationDrawable) connectingIcon.getBackground();

        // The panel is made square with the smaller screen side, e.g. a 1080 x 2340 size gives
        // 1080 x 1080.
        ViewGroup.LayoutParams layoutParams = mainBottomLayout.getLayoutParams();
        Size screenSize = com.google.common.reflect.b_2.z(this);
        int size = screenSize.getWidth();
        if (screenSize.getHeight() < size) {
            size = screenSize.getHeight();
        }

        layoutParams.width = size;
        layoutParams.height = size;
        mainBottomLayout.setLayoutParams(layoutParams);

        cancelButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        // A tap on this view closes the pop-up without connecting.
        findViewById(R.id.view).setOnClickListener(v -> finish());

        Objects.toString(bleDevice);

        // An id of 0 means no icon matched the device name, and the layout's default image stays.
        int deviceIconId = HomeUtils.getInstance().getDeviceIcon(activity, bleDevice.getDeviceName());
        if (deviceIconId != 0) {
            deviceIcon.setImageResource(deviceIconId);
        }

        String deviceName = bleDevice.getProductName();
        // One product name is swapped for a localized name only when the app language is
        // simplified Chinese.
        if (deviceName.equalsIgnoreCase("iSteady Q") && PreferencesUtils.isSimplifiedChinese()) {
            deviceName = "小Q稳拍杆";
        }
        deviceNameText.setText(deviceName);

        // The first view is shown directly rather than through the handler, so no 200 ms delay
        // applies.
        updateStateView(ConnectState.CONNECT);
    }

    /**
     * Any pending state update is removed first, so rapid calls collapse into the last one; for
     * example, CONNECTING followed 50 ms later by CONNECT_FAIL delivers only CONNECT_FAIL.
     */
    public final void postConnectState(ConnectState isConnect) {
        handler.removeMessages(msgUpdateState);
        Message msg = handler.obtainMessage();
        msg.what = msgUpdateState;
        msg.obj = isConnect;
        handler.sendMessageDelayed(msg, 200);
    }

    /**
     * All four layouts are hidden and the animation stopped before one layout is shown, so exactly
     * one is visible; NORMAL leaves all hidden, and only CONNECTING restarts the animation.
     */
    public final void updateStateView(ConnectState isConnect) {
        connectingLayout.setVisibility(View.GONE);
        connectSuccessLayout.setVisibility(View.GONE);
        connectDevicesLayout.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.GONE);

        if (connectingAnimation.isRunning()) {
            connectingAnimation.stop();
        }

        if (isConnect == ConnectState.CONNECT) {
            connectDevicesLayout.setVisibility(View.VISIBLE);
        } else if (isConnect == ConnectState.CONNECTING) {
            connectingLayout.setVisibility(View.VISIBLE);
            connectingAnimation.start();
        } else if (isConnect == ConnectState.CONNECT_FAIL) {
            connectFailLayout.setVisibility(View.VISIBLE);
        } else if (isConnect == ConnectState.CONNECT_SUCCESS) {
            connectSuccessLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // msgConnectedDelay stays queued: it still posts ActConnectState for the home page.
        handler.removeMessages(msgConnectTimeout);
        handler.removeMessages(msgDisconnect);
        if (connectingAnimation != null && connectingAnimation.isRunning()) {
            connectingAnimation.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.btn_connect) {
            // The flag is set before anything else so a BLE_CONNECTED event arriving during this
            // method is treated as the result of this tap.
            connectRequested = true;
            postConnectState(ConnectState.CONNECTING);

            Message timeoutMsg = handler.obtainMessage();
            timeoutMsg.what = msgConnectTimeout;
            // The 30 000 ms timeout is cancelled by BLE_CONNECTED or onDestroy; a failure status
            // does not cancel it.
            handler.sendMessageDelayed(timeoutMsg, 30 * 1000);

            if (bleDevice != null) {
                // The scan is started once; nulling bleDevice makes later taps take the else
                // branch, which only shows CONNECTING and re-queues the timeout and disconnect
                // messages.
                BleScannerHolder.instance.findStrongestSignal(bleDevice);
                bleDevice = null;

                // Removing the old msgDisconnect first keeps a single one queued, always carrying
                // false and firing 1500 ms after the latest tap.
                handler.removeMessages(msgDisconnect);
                Message disconnectMsg = handler.obtainMessage();
                disconnectMsg.what = msgDisconnect;
                disconnectMsg.obj = false;
                handler.sendMessageDelayed(disconnectMsg, 1500);
                PlatformAdapter.getInstance();
            } else {
                handler.removeMessages(msgDisconnect);
                Message disconnectMsg = handler.obtainMessage();
                disconnectMsg.what = msgDisconnect;
                disconnectMsg.obj = false;
                handler.sendMessageDelayed(disconnectMsg, 1500);
                PlatformAdapter.getInstance();
            }

        } else if (id == R.id.btn_help) {
            // CLEAR_TOP reuses an existing help screen in the task; clearing connectRequested and
            // finishing closes the pop-up without a connect result.
            Intent intent = new Intent(activity, ConnectHelpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            connectRequested = false;
            finish();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        AppManager.getInstance().popActivity(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status) {
        // On a connection the timeout is cancelled; after a tap, success shows after 200 ms and
        // msgConnectedDelay follows 500 ms later, otherwise the pop-up just closes.
        if (status == BleConnectStatus.BLE_CONNECTED) {

            handler.removeMessages(msgConnectTimeout);

            if (connectRequested) {
                postConnectState(ConnectState.CONNECT_SUCCESS);
                handler.removeMessages(msgConnectedDelay);
                Message connectedDelayMsg = handler.obtainMessage();
                connectedDelayMsg.what = msgConnectedDelay;
                handler.sendMessageDelayed(connectedDelayMsg, 500);
            } else {
                finish();
            }
        } else {
            // Every status other than BLE_CONNECTED shows the failure view, and a pending timeout
            // stays queued.
            postConnectState(ConnectState.CONNECT_FAIL);
        }

        PlatformAdapter.getInstance();
        Objects.toString(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ActStateInfo info) {
        finish();
        PlatformAdapter.getInstance();
    }

}

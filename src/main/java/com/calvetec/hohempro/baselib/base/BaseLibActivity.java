package com.calvetec.hohempro.baselib.base;

import app.core.MicManager;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleBondingState;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.bean.NeedConnectHit;
import com.calvetec.hohempro.baselib.bean.UpdateAlbumType;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.ToastUtils;

import java.util.Objects;

import java.util.List;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.Controller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import codec.BleCommandCodec;

import app.media4.AppManager;

import login.LoginEvent;

import com.calvetec.hohempro.baselib.utils.LogUtils;

import app.core.MicController;

/**
 * Base activity that ties screens to EventBus, the AppManager activity stack and the gimbal BLE
 * link. onCreate registers with EventBus and pushes the activity onto AppManager; finish pops and
 * unregisters, and onDestroy unregisters too. Transitions go through startActivityForResult, which
 * stores animType in the "startActivityAnimType" extra, and through finish, which reads that extra
 * back to play the matching exit; direct overridePendingTransition calls throw. When the launching
 * intent sets "KeyResponseShutterReturn", a BLE packet with feature id 0x21 closes the screen, and
 * volume keys from the connected device are swallowed.
 */
public abstract class BaseLibActivity extends BaseResetFontActivity {
    public BaseLibActivity currentActivity;
    /**
     * Entry animation for the next launch: 0 is from the bottom, 1 from the left, 2 from the
     * right. It is reset to 0 after each launch, so a value applies to one launch only.
     */
    public int animType = 0;

    /**
     * Set to true by onPause, finish and onDestroy; set to false by onCreate and onResume.
     */
    public boolean inBackground = false;

    /**
     * Set from the launching intent in onCreate, and false when the extra is missing.
     */
    public boolean responseShutterKey;

    public BaseLibActivity() {
        System.currentTimeMillis();
        responseShutterKey = false;
    }

    public final void setStatusBarColorCompat(@ColorInt int statusColor) {
        Window window = getWindow();
        // Translucent status has to be cleared for setStatusBarColor to take effect. The OR keeps
        // any flags already set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(option);
        window.setStatusBarColor(statusColor);
    }

    public final void setTransparentStatusBar() {
        Window window = getWindow();
        int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(option);
        // Colour 0 is fully transparent, so content laid out fullscreen shows through the status
        // bar.
        setStatusBarColorCompat(0);
    }

    public void onSetupViews() {
    }

    @Override
    public void finish() {
        inBackground = true;
        AppManager.getInstance().popActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.finish();

        // Reads the value the launching BaseLibActivity stored, and mirrors its entry: 0 (bottom)
        // exits via 10 (top), 1 (left) via 12, and 2 (right) via 11. An intent without the extra
        // reads 0. Any other value plays no custom transition.
        int startAnimType = getIntent().getIntExtra("startActivityAnimType", 0);
        if (startAnimType == 0) {
            applyTransition(10);
        } else if (startAnimType == 1) {
            applyTransition(12);
        } else if (startAnimType == 2) {
            applyTransition(11);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaFileUtils.logDebug("BaseLibActivity", "onCreate: E");
        Intent intent = getIntent();
        if (intent != null) {
            responseShutterKey = intent.getBooleanExtra("KeyResponseShutterReturn", false);
        }
        inBackground = false;
        System.currentTimeMillis();
        currentActivity = this;
        // The check avoids EventBus's exception on registering twice, for example when onCreate
        // runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppManager.getInstance().pushActivity(this);
        MediaFileUtils.logDebug("BaseLibActivity", "onCreate: X");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inBackground = true;
        // finish may already have unregistered this activity, so the check prevents a second
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBondingStateChanged(@NonNull BleBondingState newState) {
        MediaFileUtils.logInfo("BaseLibActivity", "onDeviceBondingStateChanged: " + newState);
        if (newState == BleBondingState.FAILURE) {
            ToastUtils.showToastRes(this, R.string.HH_Bluetooth_BondDeviceTimeOut, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status) {
        MediaFileUtils.logInfo("BaseLibActivity", "onGetMessage: BleConnectStatus = " + status);
        if (status == BleConnectStatus.CONNECT_FAIL) {
            ToastUtils.showToastRes(this, R.string.HH_Ble_Connect_ConnectFail, 0);
        }
    }

    /**
     * EventBus delivers by parameter type, so each overload receives only its own event class.
     * These empty handlers can be overridden by subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ConnectHitInfo info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DeviceInfo info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UpdateAlbumType type) {
        LogUtils.getInstance();
        Objects.toString(type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NeedConnectHit bean) {
    }

    /**
     * Because of type erasure, EventBus registers this for List. Any posted List reaches it,
     * whatever its element type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(List<BleBaseDevice> onLineDevices) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PhoneState phoneState) {
        //手机当前App的真实状态
        LogUtils.getInstance();
        Objects.toString(phoneState);
        // Forwards every phone state event to the shared Controller.
        Controller.getInstance().setPhoneState(phoneState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBleData(byte[] responseData) {
        // Every posted byte array arrives here. The screen closes only when responseShutterKey is
        // set and the packet's feature id is 0x21.
        if (responseShutterKey && BleCommandCodec.getFeatureId(responseData) == 0x21) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStartLoginActivityEvent(LoginEvent event) {
    }

    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
    }

    @Override
    public final void overridePendingTransition(int enterAnim, int exitAnim) {
        // Throwing forces every transition through startActivityForResult or applyTransition,
        // which call the superclass method directly.
        throw new IllegalArgumentException("不允许直接调用 overridePendingTransition 直接设置动画");
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // The extra is written into the caller's intent before launch, so the started activity can
        // read it back in its own finish.
        intent.putExtra("startActivityAnimType", animType);
        super.startActivityForResult(intent, requestCode);

        if (animType == 0) {
            super.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_not_move);
        } else if (animType == 1) {
            super.overridePendingTransition(R.anim.in_from_left, R.anim.out_not_move);
        } else if (animType == 2) {
            super.overridePendingTransition(R.anim.in_from_right, R.anim.out_not_move);
        } else {
            // Because the launch has already happened by this point, a value outside 0..2 throws
            // after the new activity is started, and animType is not reset.
            throw new IllegalArgumentException();
        }

        animType = 0;
    }

    /**
     * Accepts 10 (exit to top), 11 (exit right), 12 (exit left) and 13 (fade); any other index
     * throws IllegalArgumentException.
     */
    public final void applyTransition(int animIndex) {
        if (animIndex == 10) {
            super.overridePendingTransition(R.anim.out_not_move, R.anim.out_from_top);
        } else if (animIndex == 11) {
            super.overridePendingTransition(R.anim.out_not_move, R.anim.out_from_right);

        } else if (animIndex == 12) {
            super.overridePendingTransition(R.anim.out_not_move, R.anim.out_from_left);

        } else if (animIndex == 13) {
            super.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (animIndex == 13) {
            super.overridePendingTransition(0, 0);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (responseShutterKey) {
            // 检查是否是音量键（音量加或减）
            if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP || keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN) {
                BleServerManager bleServerManager = BleScannerHolder.manager;
                if (bleServerManager.isConnected()) {
                    // 如果当前事件来自已连接的设备（通过设备名称判断）
                    InputDevice inputDevice = InputDevice.getDevice(event.getDeviceId());
                    BleBaseDevice connectingDevice = bleServerManager.connectingDevice;
                    String sourceDeviceName = inputDevice != null ? inputDevice.getName() : null;
                    String targetDeviceName = connectingDevice != null ? connectingDevice.getDeviceName() : null;

                    // A null name on either side never matches, so such keys go to the system.
                    if (sourceDeviceName != null && sourceDeviceName.equals(targetDeviceName)) {
                        // 拦截音量键，不让系统处理，并恢复保存的音量
                        MicController micController = MicManager.controller;
                        AudioManager audioManager = micController.audioManager;
                        // Without an AudioManager the volume is not restored, but the key is still
                        // consumed.
                        if (audioManager != null) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, micController.getVolume(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        }
                        return true;
                    }
                }
            }
        }

        // 否则，让系统处理默认事件
        return super.onKeyDown(keyCode, event);
    }
}

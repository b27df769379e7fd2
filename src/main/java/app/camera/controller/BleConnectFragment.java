/*
 * Reacts to events delivered as onGetMessage overloads against the shared BleScannerHolder.manager
 * state: connection hints, permission changes, phone on/off state, device data and status updates.
 * The autoReconnect flag gates reconnecting. A ConnectHitInfo event schedules retry and timeout
 * messages on the main-looper handler only while the flag is set and the manager is neither
 * connected nor connecting. PhoneState events turn the flag on or off, and onDestroy clears all
 * pending handler messages.
 */
package app.camera.controller;

import java.util.Objects;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.calvetec.bean.ActConnectState;
import com.calvetec.bean.BleAcceptState;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.baselib.bean.ActStateInfo;
import com.calvetec.hohempro.baselib.bean.PermissionBean;
import com.calvetec.hohempro.baselib.utils.GlideUtils;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.messages.MessageHandler;


import logging.PlatformAdapter;

/**
 * @Description: APP与蓝牙连接状态管理、设备回连及连接流程控制Fragment
 */
public class BleConnectFragment extends StatusBarFragment {

    //是否进行重连
    public boolean autoReconnect = true;

    /**
     * Each code is removed before it is resent, so at most one of each is pending on the handler
     * at a time.
     */
    public final int msgRetry = 5002;                              //重试
    public final int msgTimeout = 5006;       //连接超时

    public final boolean enabled = true;

    /**
     * Built on the main looper, so the delayed retry and timeout messages run on the UI thread.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 13);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        GlideUtils.getInstance();
        Context context = getContext();
        // Glide.with(fragment) needs an attached fragment, so the pause is skipped once there is
        // no context.
        if (context != null) {
            try {
                // Uses this fragment's request manager, so requests started elsewhere in the app
                // are not paused. Failures are only logged.
                Glide.with(this).pauseAllRequests();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 释放handler
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public final void onGetMessage(ConnectHitInfo info) {
        super.onGetMessage(info);
        // 判断是否需要重连
        if (autoReconnect) {
            // Once autoReconnect is cleared, this whole branch stays off until a PhoneState.ON
            // event sets it again.
            BleConnectStatus connectStatus = BleScannerHolder.manager.connectStatus;
            if (BleConnectStatus.BLE_CONNECTED == connectStatus) {
                autoReconnect = false;
                return;
            }
            // An attempt already in progress clears the flag and skips scheduling another one.
            if (BleConnectStatus.CONNECTING == connectStatus) {
                autoReconnect = false;
            } else {
                Controller.getInstance();
                if (!info.isShow()) {
                    autoReconnect = true;
                }
                else {
                    // Retry fires 20 ms later and the timeout 30 s later. Removing first restarts
                    // both clocks: a second hint 10 s after the first moves the timeout to 30 s
                    // after the second.
                    handler.removeMessages(msgRetry);
                    handler.sendEmptyMessageDelayed(msgRetry, 20);

                    handler.removeMessages(msgTimeout);
                    handler.sendEmptyMessageDelayed(msgTimeout, 30 * 1000);
                }
            }
        }
    }

    /* @Description: 权限变更后，若蓝牙未连接则重新扫描
     * @param bean 权限变更信息（未使用）
     */
    @Override
    public final void onGetMessage(PermissionBean bean) {
        // Rescanning only when not connected keeps a permission change from disturbing a live
        // link.
        if (BleConnectStatus.BLE_CONNECTED != BleScannerHolder.manager.connectStatus) {
            // 重试发现设备
            BleScannerHolder.manager.startScanning();
        }
    }

    //收到蓝牙的消息
    @Override
    public final void onGetMessage(byte[] bytes) {
        BleServerManager manager = BleScannerHolder.manager;
        Objects.toString(manager.acceptState);
        if (manager.acceptState != BleAcceptState.GIMBAL_UPGRADE) {
            // 云台升级以外的状态下暂不处理数据
        }
    }

    @Override
    public final void onGetMessage(DeviceInfo info) {
        //扫描到设备
        info.toString();
    }

    @Override
    public final void onGetMessage(ActConnectState state) {
        BleSessionState.getInstance().connecting = true;
        if (BleSessionState.getInstance().connecting) {
            BleServerManager instance = BleScannerHolder.manager;
            if (BleConnectStatus.BLE_CONNECTED == instance.connectStatus
                    && instance.getCurrentDevice().getAddress() != null) {
                instance.getCurrentDevice();
            }
        }
    }

    /* @Description: 响应手机状态变化，关闭时停止重连并发送状态事件
     * @param state 开关状态
     */
    @Override
    public final void onGetMessage(PhoneState state) {
        super.onGetMessage(state);
        PlatformAdapter.getInstance();
        Objects.toString(state);
        if (state == PhoneState.ON) {
            autoReconnect = true;
        } else {
            // Off: stop reconnecting, cancel the timeout and message 5008, then pass a new
            // ActStateInfo to EventBus.getDefault().post.
            autoReconnect = false;
            handler.removeMessages(msgTimeout);
            handler.removeMessages(5008);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActStateInfo());
        }
    }


    /* @Description: 响应蓝牙连接状态变化
     * @param connectStatus 当前蓝牙连接状态
     */
    @Override
    public void onGetMessage(BleConnectStatus connectStatus) {
        PlatformAdapter.getInstance();
        Objects.toString(connectStatus);
        boolean connecting = BleSessionState.getInstance().connecting;
        if (connectStatus == BleConnectStatus.BLE_CONNECTED) {
            BleScannerHolder.manager.getCurrentDevice();
        }
    }

}

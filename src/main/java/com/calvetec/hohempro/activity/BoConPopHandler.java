/*
 * Handles the connect pop-up's messages on the given looper, comparing message.what against code
 * fields read from the activity, so if two codes are equal the first match in the chain wins. Scan
 * and connect timeouts both report CONNECT_FAIL through postConnectState, an update message
 * carries the ConnectState to show, and a delayed connected message announces the connection and
 * closes the pop-up.
 */
package com.calvetec.hohempro.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import logging.PlatformAdapter;
import com.calvetec.bean.ActConnectState;
import com.calvetec.bean.BleBaseDevice;

import java.util.Objects;

public final class BoConPopHandler extends Handler {
    public final BoConPopActivity activity;

    public BoConPopHandler(BoConPopActivity boConPopActivity, Looper looper) {
        super(looper);
        this.activity = boConPopActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        BoConPopActivity boConPopActivity = this.activity;
        if (i == boConPopActivity.msgScan) {
            boConPopActivity.postConnectState(BoConPopActivity.ConnectState.CONNECT_FAIL);
        } else if (message.what == boConPopActivity.msgConnectTimeout) {
            boConPopActivity.postConnectState(BoConPopActivity.ConnectState.CONNECT_FAIL);
        } else if (message.what == boConPopActivity.msgUpdateState) {
            // obj must be a ConnectState; it is handed straight to updateStateView.
            BoConPopActivity.ConnectState connectState = (BoConPopActivity.ConnectState) message.obj;
            PlatformAdapter.getInstance();
            Objects.toString(connectState);
            boConPopActivity.updateStateView(connectState);
        } else if (message.what == boConPopActivity.msgRetry) {
            PlatformAdapter.getInstance();
            BleScannerHolder.instance.getClass();
        } else if (message.what == boConPopActivity.msgDisconnect) {
            BleBaseDevice bleDevice = boConPopActivity.bleDevice;
            // The chosen device is passed to findStrongestSignal and cleared from the activity,
            // scanning is stopped with a zero argument, and the shared session is marked as
            // connecting.
            if (bleDevice != null) {
                BleServerManager bleServerManager = BleScannerHolder.instance;
                bleServerManager.findStrongestSignal(bleDevice);
                boConPopActivity.bleDevice = null;
                bleServerManager.stopScanBle(0L);
                PlatformAdapter.getInstance();
                bleDevice.toString();
                bleDevice.getBluetoothDevice().getAddress();
                BleSessionState.getInstance().connecting = true;
                return;
            }
            // Without a device there is nothing to connect to, so the pop-up reports failure.
            PlatformAdapter.getInstance();
            boConPopActivity.postConnectState(BoConPopActivity.ConnectState.CONNECT_FAIL);
        } else if (message.what == boConPopActivity.msgFinish) {
            BleScannerHolder.instance.getClass();
        } else if (message.what == boConPopActivity.msgConnectedDelay) {
            // The event is posted before finishing, so listeners learn of the connection even
            // though the pop-up closes.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActConnectState());
            boConPopActivity.finish();
        }
    }
}

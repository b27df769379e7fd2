/*
 * Drives the Bluetooth connect screen from messages on the given looper: each message code either
 * refreshes the device list and adapter or maps to a view state passed to refreshViewUIState. Some
 * branches chain to others by queueing a further code on the activity's handler, such as 4001
 * leading to 4012 and an empty 4002 result leading to 4007. Before each such send the pending copy
 * of that code is removed, so the new send replaces it rather than adding a second one.
 */
package com.calvetec.hohempro.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.Controller;
import logging.PlatformAdapter;
import app.ui.Logger2;
import com.calvetec.bean.ActConnectState;
import com.calvetec.bean.PhoneState;

import java.util.List;

public final class BleConnectHandler extends Handler {
    public final BleConnectActivity activity;

    public BleConnectHandler(BleConnectActivity bleConnectActivity, Looper looper) {
        super(looper);
        this.activity = bleConnectActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Shows the no-data tip and drops any other queued 4006, so the tip is not triggered
        // again.
        if (message.what == 4006) {
            this.activity.notDataTipText.setVisibility(View.VISIBLE);
            this.activity.handler.removeMessages(4006);
        } else if (message.what == 4002) {
            // The list in obj must not be null; a non-empty list replaces the whole device list,
            // then 4011 is queued with no delay to switch to the has-data view.
            List list = (List) message.obj;
            if (list.size() > 0) {
                this.activity.deviceList.clear();
                this.activity.deviceList.addAll(list);
                this.activity.deviceAdapter.notifyDataSetChanged();
                this.activity.handler.removeMessages(4011);
                this.activity.handler.sendEmptyMessageDelayed(4011, 0);
                this.activity.notDataTipText.setVisibility(View.GONE);
            } else {
                // An empty result keeps the old list, queues 4007 to choose between the phone-off
                // and start-scan views, and shows the no-data tip.
                PlatformAdapter.getInstance();
                this.activity.handler.removeMessages(4007);
                this.activity.handler.sendEmptyMessage(4007);
                this.activity.notDataTipText.setVisibility(View.VISIBLE);
            }
        } else if (message.what == 4001) {
            this.activity.handler.removeMessages(4012);
            this.activity.handler.sendEmptyMessage(4012);
        } else if (message.what == 4007) {
            // When the Controller's target is PhoneState.OFF the not-enabled view is shown; any
            // other state offers a new scan.
            if (((PhoneState) Controller.getInstance().target) == PhoneState.OFF) {
                this.activity.refreshViewUIState(BleConnectActivity.ShowViewType.PHONE_NOT_ENABLE);
            } else {
                this.activity.refreshViewUIState(BleConnectActivity.ShowViewType.START_SCAN);
            }
        } else if (message.what == 4009) {
            this.activity.refreshViewUIState(BleConnectActivity.ShowViewType.PHONE_NOT_ENABLE);
        } else if (message.what == 4010) {
            this.activity.refreshViewUIState(BleConnectActivity.ShowViewType.DATA_SHOW_CONNING);
        } else if (message.what == 4011) {
            this.activity.refreshViewUIState(BleConnectActivity.ShowViewType.DATA_SHOW_HAS_DATA);
        } else if (message.what == 4012) {
            this.activity.refreshViewUIState(BleConnectActivity.ShowViewType.CONNECT_FAIL);
        } else if (message.what == 4004) {
            // The connect-state event is posted only when auto scan was on, and the flag is
            // cleared first so it is posted once; the screen finishes either way.
            if (this.activity.autoScanEnabled) {
                this.activity.autoScanEnabled = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActConnectState());
            }
            this.activity.finish();
        } else if (message.what == 4005) {
            Logger2.log("BleConnectActivity", "handleMessage: REFRESH_DATA");
            // Reloads from the shared scanner; an empty result leaves the current list and view
            // unchanged.
            List devices = BleScannerHolder.instance.getDevices();
            if (devices.size() > 0) {
                this.activity.deviceList.clear();
                this.activity.deviceList.addAll(devices);
                this.activity.deviceAdapter.notifyDataSetChanged();
                this.activity.refreshViewUIState(BleConnectActivity.ShowViewType.DATA_SHOW_HAS_DATA);
            }
        }
    }
}

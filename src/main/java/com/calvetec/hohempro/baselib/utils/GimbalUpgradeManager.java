/*
 * Drives gimbal firmware upgrades from EventBus events delivered on the main thread and shows the
 * outcome in dialogs. onBootCmdInfoResult turns the boot-command payload into a version string and
 * stores the variant code and version on BleSessionState. While isUpgrading holds, it looks up a
 * firmware path in firmwareMap by model key and posts the upgrade to TaskDispatcher.
 * onFirmwareUpgradeFinish then shows the finish or failure dialog on homeActivity. firmwareMap and
 * homeActivity must be filled before these events arrive, and the singleton must be registered
 * with EventBus to receive them.
 */
package com.calvetec.hohempro.baselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.h0_2;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.callbacks.TimerHolder;
import app.dialog.DialogCallback;
import app.dialog.UpdateDialog;
import app.dialog.UpgradeResultDialog;
import org.greenrobot.eventbus.Subscribe;
import app.ui.DialogDismissListener;
import ble.transfer.BleFileTransfer;
import hex.HexUtils;

import com.calvetec.bean.BleAcceptState;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.BootCmdInfo;
import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.baselib.R;

import dispatch.ConfigHolder;
import dispatch.TaskDispatcher;
import event.FirmwareUpgradeEvent;
import logging.PlatformAdapter;
import upgrade.UpgradeDialogHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 云台升级管理类
 */
public final class GimbalUpgradeManager {

    /**
     * Context for the result dialogs in onFirmwareUpgradeFinish; if it is null the dialog code
     * throws and the exception is printed.
     */
    public BaseHomeActivity homeActivity;
    public BleFileTransfer bleManager;
    /**
     * Maps a model key, either the model name or the model name with -415 appended, to a firmware
     * file path.
     */
    public final HashMap firmwareMap = new HashMap();

    public boolean upgradeStarted = false;

    public final TimerHolder timerHolder = new TimerHolder(this, 6, (byte) 0);

    public UpdateDialog firmwareUpgrader;

    public UpgradeDialogHolder dialogHolder;

    public static volatile GimbalUpgradeManager instance;

    public static GimbalUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (GimbalUpgradeManager.class) {
                if (instance == null) {
                    instance = new GimbalUpgradeManager();
                }
            }
        }
        return instance;
    }


    /**
     * The dialog takes the connected product name as its title and the finish text as its message;
     * both texts are set after show().
     */
    public static void showUpdateFinishDialog(Context context) {
        DialogCallback.getInstance();
        String productName = BleScannerHolder.instance.getProductName();
        String message = context.getResources().getString(R.string.HH_Ble_Update_UpdateFinish);
        DialogDismissListener listener = new DialogDismissListener(16);
        UpgradeResultDialog dialog = new UpgradeResultDialog(context, R.style.dialog_comm_style, 0);
        dialog.listener = listener;
        dialog.show();
        dialog.titleView.setText(productName);
        dialog.messageView.setText(message);
    }

    /**
     * Marks the session as connecting and the server as BLE_DISCONNECT before building the text.
     * The text holds the optional caller message, then the failure line and three operation lines,
     * each ending in a newline, with a fixed model name replaced by the connected product name.
     */
    public static void showUpdateFailDialog(Context context, String message) {
        Controller.getInstance();

        Controller.getInstance();
        BleSessionState.getInstance().connecting = true;

        BleServerManager bleServerManager = BleScannerHolder.instance;
        bleServerManager.setConnectStatus(BleConnectStatus.BLE_DISCONNECT);


        StringBuilder string = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            string.append(message).append("\n");
        }

        String content = string.append(context.getResources().getString(R.string.HH_Ble_Update_GimbalUpdateFail))
                .append("\n")
                .append(context.getResources().getString(R.string.HH_Ble_Update_GimbalUpdateFail_Operation01))
                .append("\n")
                .append(context.getResources().getString(R.string.HH_Ble_Update_GimbalUpdateFail_Operation02))
                .append("\n")
                .append(context.getResources().getString(R.string.HH_Ble_Update_GimbalUpdateFail_Operation03))
                .append("\n")
                .toString();

        String gimbalName = bleServerManager.getProductName();
        content = content.replace("iSteady X", gimbalName);

        DialogCallback.getInstance();
        DialogCallback.showFailDialog(context, content);
    }

    /**
     * True when the upgrade dialog is showing, or otherwise when BleSessionState reports
     * initialized; false only if no dialog is showing and the session is not initialized.
     */
    public final boolean isUpgrading() {
        UpgradeDialogHolder holder = this.dialogHolder;
        Dialog dialog;
        if (holder == null || (dialog = holder.dialog) == null || !dialog.isShowing()) {
            if (!BleSessionState.getInstance().initialized) {
                return false;
            }
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBootCmdInfoResult(BootCmdInfo el) {
        String payload = el.getPayload();
        // strip the 8-character frame header and trailer
        String hex = payload.substring(8, payload.length() - 8);
        StringBuilder builder = new StringBuilder();
        String version = "0.00.00";
        try {
            PlatformAdapter.getInstance();
            byte[] bytes = HexUtils.toBytes(hex);
            // Each non-zero byte becomes one character and zero bytes are dropped; any failure
            // while decoding leaves version at 0.00.00.
            for (int i = 0; i < bytes.length; i++) {
                byte value = bytes[i];
                if (value != 0) {
                    int code = HexUtils.toInt(value);
                    PlatformAdapter.getInstance();
                    String character = Character.toString((char) code);
                    PlatformAdapter.getInstance();
                    builder.append(character);
                }
            }
            PlatformAdapter.getInstance();
            version = builder.toString();
        } catch (Exception e) {
        }

        // Any occurrence of 415 in the version selects variant 415, otherwise 403; the fallback
        // 0.00.00 yields 403.
        String cmdCode = version.contains("415") ? "415" : "403";

        BleSessionState.getInstance().deviceInfo.setVariantCode(cmdCode);

        BleSessionState.getInstance().deviceInfo.setFirmwareVersion(version);

        String baseName = BleScannerHolder.instance.protocolState.modelName;

        String feature;

        if (cmdCode.equals("415")) {
            feature = baseName.concat("-415");
        } else {
            feature = "master";
        }

        if (getInstance().isUpgrading()) {
            // For variant 415 the key is the model name plus -415, and for 403 the bare model
            // name; e.g. model M with 415 looks up M-415.
            String firmwareKey = !feature.equals("master") ? feature : baseName;

            String firmwarePath = (String) getInstance().firmwareMap.get(firmwareKey);
            if (firmwarePath != null && firmwarePath.length() != 0) {
                int dispatchMode = ConfigHolder.value;
                // The upgrade is handed to TaskDispatcher as a task built from 22, this manager
                // and the firmware path; nothing is posted when no path is found.
                TaskDispatcher.instance.post(new h0_2(22, this, firmwarePath));
            } else {
                Log.w("GimbalUpgradeManager", "onBootCmdInfoResult: firmware does not exists!");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirmwareUpgradeFinish(FirmwareUpgradeEvent el) {
        // Success shows the finish dialog and failure the fail dialog with no extra message;
        // dialog errors are printed, not thrown.
        boolean success = el.success;
        try {
            if (success) {
                final GimbalUpgradeManager instance = getInstance();
                BaseHomeActivity context = this.homeActivity;

                instance.showUpdateFinishDialog(context);
            } else {
                GimbalUpgradeManager instance = getInstance();
                BaseHomeActivity context = this.homeActivity;

                instance.showUpdateFailDialog(context, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBleData(byte[] el) {
        BleAcceptState acceptState = BleScannerHolder.instance.acceptState;

        BleAcceptState dataAccept = BleAcceptState.DATA_ACCEPT;

    }

}

/*
 * Handles the answer from the firmware update dialog. For either answer it dismisses the dialog
 * and clears the shared upgradeStarted flag. On confirm it checks the battery, an already showing
 * host dialog and the transport's upgrading flag. It then shows a LoadingDialog, stores it in
 * host.stateStore, hooks a MomentPlayCallback to the transport and launches UpgradeFlowCoroutine
 * on the IO dispatcher in the host's viewModelScope. State is shared through
 * BleScannerHolder.instance, the GimbalUpgradeManager singleton and host.stateStore.
 */
package com.velronor.ble.upgrade;

import android.app.Dialog;
import android.content.Context;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.GimbalState;
import app.dialog.LoadingDialog;
import app.dialog.UpdateDialog;
import app.dialog.UpdateResultListener;
import app.ble.handshake.FirmwareUpgradeManager;
import app.camera.Logger2;
import listener.MomentPlayCallback;

import com.velronor.network.bean.UpgradeFirmwareList;
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.ToastUtils;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * 固件更新确认监听器
 */
public final class UpgradeConfirmListener implements UpdateResultListener {
    public final Context context;
    public final FirmwareUpgradeViewModel host;
    /**
     * The four flags and the firmware list are not read here; they are handed unchanged to
     * UpgradeFlowCoroutine.
     */
    public final boolean forceDownload;
    public final boolean skipBatteryCheck;
    public final boolean keepScreenOn;
    public final boolean silentMode;
    public final UpgradeFirmwareList firmwareList;

    public UpgradeConfirmListener(
            Context context,
            FirmwareUpgradeViewModel host,
            boolean forceDownload,
            boolean skipBatteryCheck,
            boolean keepScreenOn,
            boolean silentMode,
            UpgradeFirmwareList firmwareInfo
    ) {
        this.context = context;
        this.host = host;
        this.forceDownload = forceDownload;
        this.skipBatteryCheck = skipBatteryCheck;
        this.keepScreenOn = keepScreenOn;
        this.silentMode = silentMode;
        this.firmwareList = firmwareInfo;
    }

    @Override
    public final void onUpdateResult(UpdateDialog dialog, boolean confirm) {
        dialog.dismiss();
        // Cleared before the answer is checked, so cancelling also resets it.
        GimbalUpgradeManager.getInstance().upgradeStarted = false;

        Logger2.i("FirmwareUpgradeViewModel", "handleDownloadFirmwaresAndUpgrading: confirm = " + confirm);
        if (!confirm) {
            return;
        }

        BleServerManager instance = BleScannerHolder.instance;
        GimbalState gs = instance.protocolState;
        Logger2.i("FirmwareUpgradeViewModel", "handleDownloadFirmwaresAndUpgrading: battery = " + gs.battery
                + ", isChanging = " + gs.isAiTracking);

        // Blocks only when all three hold: mode 85, battery at or below 20 and no AI tracking.
        // Battery 20 stops here, battery 21 goes on, and battery 15 with isAiTracking true also
        // goes on.
        if (gs.isMode85() && gs.battery <= 20f && !gs.isAiTracking) {
            MediaFileUtils.logSettings.show(
                    context,
                    com.velronor.remote.R.string.HH_Ble_Update_LowBattery
            );
            return;
        }

        // If the dialog stored by an earlier confirm is still showing, this answer shows the
        // updating toast and stops.
        Dialog stateStore = host.stateStore;
        if (stateStore != null) {
            if (stateStore.isShowing()) {
                ToastUtils.showToastRes(context, com.velronor.remote.R.string.HH_Ble_Update_Updateing, 0);
                return;
            }
        }

        // The transport is reset before the new loading dialog goes up.
        instance.getTransport().reset();

        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Storing the dialog here is what the showing check above finds on the next confirm.
        host.stateStore = loadingDialog;

        FirmwareUpgradeManager upgradeLogic = instance.getTransport();

        if (upgradeLogic.upgrading) {
            ToastUtils.showToastRes(context, com.velronor.remote.R.string.HH_Ble_Update_Updateing, 0);
            return;
        }

        upgradeLogic.reset();
        // The callback is attached before the coroutine is launched, so it is in place before any
        // upgrade work starts on the IO dispatcher.
        upgradeLogic.listener = new MomentPlayCallback(host, loadingDialog, context, 12);

        // 启动协程
        BuildersKt.launch(ViewModelKt.getViewModelScope(host), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpgradeFlowCoroutine(
                        forceDownload,
                        upgradeLogic,
                        skipBatteryCheck,
                        keepScreenOn,
                        silentMode,
                        context,
                        host,
                        firmwareList,
                        null
                ));
    }
}

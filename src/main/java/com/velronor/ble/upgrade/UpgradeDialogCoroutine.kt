package com.velronor.ble.upgrade

import android.content.Context
import app.bluetooth2.BleScannerHolder
import com.velronor.network.bean.UpgradeFirmwareList
import com.calvetec.hohempro.baselib.R
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import com.calvetec.hohempro.baselib.utils.LogUtils
import app.dialog.UpdateDialog
import app.camera.Logger2

internal fun FirmwareUpgradeViewModel.showVersionUpgradeDialog(
    context: Context,
    viewModel: FirmwareUpgradeViewModel,
    isCameraExtUpgrade: Boolean,
    isGimbalUpgrade: Boolean,
    isRemoteControlUpgrade: Boolean,
    isHandleUpgrade: Boolean,
    upgradeList: UpgradeFirmwareList
) {

    // The upgradeStarted flag blocks a second dialog while one is already shown. It is set before any
    // of the dialog is built. A lost link closes the dialog and drops firmwareUpgrader (the homes'
    // BLE_DISCONNECT), which leaves the flag set: the next gimbal is still offered its upgrade.
    if (GimbalUpgradeManager.getInstance().upgradeStarted && GimbalUpgradeManager.getInstance().firmwareUpgrader != null){
        Logger2.logWarn(
            "FirmwareUpgradeViewModel",
            "handleDownloadFirmwaresAndUpgrading: firmwareUpgrade dialog has shown, ignore!"
        )
        return
    }
    GimbalUpgradeManager.getInstance().upgradeStarted=true
    val upgradeManager = GimbalUpgradeManager.getInstance()
    val listener = UpgradeConfirmListener(
        context, viewModel, isCameraExtUpgrade, isGimbalUpgrade,
        isRemoteControlUpgrade, isHandleUpgrade, upgradeList
    )
    LogUtils.info("GimbalUpgradeManager", "showVersionUpgradeDialog: firmwareUpgrade dialog show")
    // The title and the message both use the same string resource.
    val textRes = R.string.HH_Ble_Update_NewGimbalFile
    val titleText = context.resources.getString(textRes)
    val messageText = context.resources.getString(textRes)
    val dialog = UpdateDialog(context, listener)
    val productName = BleScannerHolder.instance.productName()
    LogUtils.debug("GimbalUpgradeManager", "getVersionUpgradeDialog: productName = $productName")
    dialog.produceName = productName
    // The views are nullable, so the text is stored in fields and also set on any view that
    // already exists.
    dialog.produceNameView?.setText(productName)
    dialog.titleText = titleText
    dialog.titleView?.setText(titleText)
    dialog.contentText = messageText
    dialog.contentView?.setText(messageText)
    upgradeManager.firmwareUpgrader = dialog
    dialog.show()
}

package com.velronor.ble.upgrade

import app.bluetooth2.BleSessionState
import app.dialog.UpdateDialog
import app.dialog.UpdateResultListener

/**
 * Answer of the "new gimbal firmware" dialog on the home screen: confirming starts the upgrade of
 * the product model on the given firmware branch; either way the dialog closes.
 */
class FirmwareDialogCallback(
    private val activity: FirmwareUpgradeActivity,
    private val hasBootLoader: Boolean,
    private val productModel: String,
    private val firmwareBranch: String,
) : UpdateResultListener {

    override fun onUpdateResult(updateDialog: UpdateDialog, resultData: Boolean) {
        updateDialog.dismiss()
        if (resultData) {
            val info = BleSessionState.getInstance().deviceInfo
            info.setBootCheckSkipped(!hasBootLoader)
            activity.requestFirmwareUpgrade(info, productModel, firmwareBranch)
        }
    }
}

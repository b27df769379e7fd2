package com.velronor.ble.upgrade

import android.content.Context
import app.bluetooth2.BleScannerHolder
import com.calvetec.bean.BleConnectStatus
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import app.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * Closes the progress dialog, reports the upgrade result and disconnects the device.
 */
class UpgradeFinishLambda2(private val viewModelHandler: FirmwareUpgradeViewModel, private val processDialog: LoadingDialog, private val isSuccess: Boolean, private val context: Context) {
    suspend operator fun invoke() {
        // Any failure here is swallowed; a failing result dialog does not skip the disconnect.
        runCatching {
            viewModelHandler.stateStore = null

            processDialog.dismiss()

            runCatching {
                if (isSuccess) {
                    GimbalUpgradeManager.showUpdateFinishDialog(context)
                } else {
                    GimbalUpgradeManager.showUpdateFailDialog(context, null)
                }
            }
            // Disconnects after success and after failure alike, then announces it.
            BleScannerHolder.instance.disconnect()
            EventBus.getDefault().post(BleConnectStatus.BLE_DISCONNECT)
        }
    }
}

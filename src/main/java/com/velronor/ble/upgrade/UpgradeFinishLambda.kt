/*
 * Coroutine body run when an upgrade ends. It clears the view model's stateStore, closes the
 * progress dialog and shows a finish or fail dialog, then drops the Bluetooth link and tells
 * EventBus subscribers.
 */
package com.velronor.ble.upgrade

import android.content.Context
import app.bluetooth2.BleScannerHolder
import app.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import com.calvetec.bean.BleConnectStatus
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import kotlinx.coroutines.CoroutineScope

class UpgradeFinishLambda(
    private val viewModel: FirmwareUpgradeViewModel,
    private val processDialog: LoadingDialog,
    private val success: Boolean,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any throw is swallowed; a failure to show the result dialog does not skip the
        // disconnect and event.
        kotlin.runCatching {
            viewModel.stateStore = null
            processDialog.dismiss()
            kotlin.runCatching {
                if (success) {
                    GimbalUpgradeManager.showUpdateFinishDialog(context)
                } else {
                    // This failure path passes no message, while ShowErrorLambda passes the
                    // throwable's message.
                    GimbalUpgradeManager.showUpdateFailDialog(context, null)
                }
            }
            // If disconnect throws, the outer runCatching skips the BLE_DISCONNECT post below.
            BleScannerHolder.instance.disconnect()
            EventBus.getDefault().post(BleConnectStatus.BLE_DISCONNECT)
        }
    }
}

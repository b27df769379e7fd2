/*
 * Called on the main thread once the firmware image is ready. It closes the update dialog if
 * present and shows a LoadingDialog, which it stores in the view model's stateStore. It then
 * queues the GimbalHandler, attaches a MomentPlayCallback holding that dialog, and starts the
 * manager; the listener is set before start so it is in place when the upgrade runs.
 */
package com.velronor.ble.upgrade

import android.app.Dialog
import android.content.Context
import app.dialog.LoadingDialog
import app.ble.handshake.FirmwareUpgradeManager
import app.ble.handshake.GimbalHandler
import listener.MomentPlayCallback

/**
 * Replaces the update dialog with a progress dialog and starts the upgrade queue.
 */
class UpgradeStartLambda(private val updateDialog: Dialog?, private val context: Context, private val viewModelHandler: FirmwareUpgradeViewModel, private val naturalHierarchyHandler: FirmwareUpgradeManager, private val gimbalUpgradeQueue: GimbalHandler) {
    suspend operator fun invoke() {
        updateDialog?.dismiss()
        val openIntent = LoadingDialog(context).apply {
            show()
        }
        viewModelHandler.stateStore = openIntent
        naturalHierarchyHandler.addTask(gimbalUpgradeQueue)
        naturalHierarchyHandler.listener = MomentPlayCallback(viewModelHandler, openIntent, context, 13)
        naturalHierarchyHandler.start()
    }
}

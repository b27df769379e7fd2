/*
 * Converts a progress fraction to a whole percentage by truncation, so 0.456 gives 45, and passes
 * it to the dialog; any exception from the update is swallowed.
 */
package com.velronor.ble.upgrade

import app.dialog.LoadingDialog

/**
 * Shows the upgrade progress (0..1) as a percentage.
 */
class UpgradeProgressLambda(private val processDialog: LoadingDialog, private val progress: Float) {
    suspend operator fun invoke() {
        runCatching {
            (progress * 100).toInt().also {
                processDialog.updateProgress(it)
            }
        }
    }
}

/*
 * Coroutine body that sends an upgrade fraction to a loading dialog as a whole percent.
 */
package com.velronor.ble.upgrade

import app.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope

class ProgressUpdateLambda(private val processDialog: LoadingDialog, private val progress: Float) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        kotlin.runCatching {
            // For example 0.427f becomes 42 because toInt truncates; any throw from the dialog is
            // dropped.
            processDialog.updateProgress((progress * 100).toInt())
        }
    }
}

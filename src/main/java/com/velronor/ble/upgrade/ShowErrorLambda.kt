/*
 * Coroutine body that shows the upgrade failure dialog with the throwable's message, which may be
 * null.
 */
package com.velronor.ble.upgrade

import android.content.Context
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import kotlinx.coroutines.CoroutineScope

class ShowErrorLambda(private val context: Context, private val error: Throwable) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        GimbalUpgradeManager.showUpdateFailDialog(context, error.message)
    }
}

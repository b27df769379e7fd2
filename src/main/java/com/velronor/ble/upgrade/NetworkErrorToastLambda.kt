/*
 * Shows the upgrade-failure dialog with the throwable's message and then a no-network toast,
 * whatever the cause was; both calls run in the caller's coroutine, which is on the main thread.
 */
package com.velronor.ble.upgrade

import android.content.Context
import android.widget.Toast
import com.velronor.remote.R
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import com.calvetec.hohempro.baselib.utils.ToastUtils

/**
 * Reports a failed firmware download.
 */
class NetworkErrorToastLambda(private val context: Context, private val throwable: Throwable) {
    suspend operator fun invoke() {
        GimbalUpgradeManager.showUpdateFailDialog(context, throwable.message)
        ToastUtils.showToastRes(context, R.string.HH_Public_NoNetwork, Toast.LENGTH_SHORT)
    }
}

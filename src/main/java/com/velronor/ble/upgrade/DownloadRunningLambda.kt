package com.velronor.ble.upgrade

import android.content.Context
import android.widget.Toast
import com.velronor.remote.R
import com.calvetec.hohempro.baselib.utils.ToastUtils

/**
 * Tells the user a firmware download is already running, when the upgrade is confirmed again.
 */
class DownloadRunningLambda(private val context: Context) {
    /**
     * Called on the main thread because it shows UI.
     */
    suspend operator fun invoke() {
        ToastUtils.showToastRes(context, R.string.HH_Ble_Update_Updateing, Toast.LENGTH_SHORT)
    }
}

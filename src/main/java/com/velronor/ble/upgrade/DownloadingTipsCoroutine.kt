/*
 * Shows a short toast with the HH_Ble_Update_DownloadingTips string resource for the given
 * context.
 */
package com.velronor.ble.upgrade

import android.content.Context
import android.widget.Toast
import com.velronor.remote.R
import com.calvetec.hohempro.baselib.utils.ToastUtils

internal fun FirmwareUpgradeViewModel.showDownloadingTips(context: Context) {
    // The toast is built from the passed context alone, with nothing read from the view model.
    ToastUtils.showToastRes(
        context,
        R.string.HH_Ble_Update_DownloadingTips,
        Toast.LENGTH_SHORT
    )
}

/*
 * Shows the shared response-failure string as a toast on the given context.
 */
package com.velronor.moment.solnenix

import android.content.Context
import com.calvetec.camera2.R
import com.calvetec.hohempro.baselib.utils.ToastUtils

fun showResponseFailToast(context: Context) {
    ToastUtils.showToastRes(context, R.string.HH_Public_ResponseFail, 0)
}

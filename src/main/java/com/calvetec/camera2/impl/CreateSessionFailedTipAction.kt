package com.calvetec.camera2.impl

import com.calvetec.camera2.R
import com.calvetec.hohempro.baselib.utils.ToastUtils

/**
 * Create camera session failure tip display action.
 * */
internal suspend fun CameraPresenter.createSessionFailedTipAction() {
    // Only shows a toast; no presenter or camera state is changed.
    ToastUtils.showToastRes(context, R.string.HH_Camera_Tips_CreateSessionFailed, 0)
}

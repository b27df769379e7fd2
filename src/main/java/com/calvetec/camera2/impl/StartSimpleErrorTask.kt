/*
 * Shows a toast with the simple start error's message; unlike the media variant, it leaves the
 * presenter state unchanged.
 */
package com.calvetec.camera2.impl

import com.calvetec.hohempro.baselib.utils.ToastUtils

internal suspend fun startSimpleErrorTask(presenter: CameraPresenter, e: Exception) {
    ToastUtils.showToast(
        presenter.context,
        1,
        "startSimple: ${e.message}"
    )
}

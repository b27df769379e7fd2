/*
 * Shows a toast with the media start error's message, which may print as null, and then resets the
 * presenter state.
 */
package com.calvetec.camera2.impl

import com.calvetec.hohempro.baselib.utils.ToastUtils

internal suspend fun startMediaErrorTask(presenter: CameraPresenter, e: Throwable) {
    ToastUtils.showToast(
        presenter.context,
        1,
        "startMedia: ${e.message}"
    )
    presenter.resetState()
}

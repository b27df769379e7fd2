/*
 * Suspend wrapper that passes the bitmap, flip flag and rotation unchanged to
 * presenter.processBitmap.
 */
package com.calvetec.camera2.impl

import android.graphics.Bitmap

internal suspend fun bitmapFlipRotateTask(
    presenter: CameraPresenter,
    bitmap: Bitmap,
    isNeedFlip: Boolean,
    rotate: Int
) {
    presenter.processBitmap(bitmap, isNeedFlip, rotate)
}

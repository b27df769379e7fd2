/*
 * Processes a bitmap without flipping, rotated by whatever CameraConstants.getRotationDegrees
 * returns at call time.
 */
package com.calvetec.camera2.impl

import android.graphics.Bitmap
import com.calvetec.camera2.camera.CameraConstants

internal suspend fun bitmapRotateTask(presenter: CameraPresenter, bitmap: Bitmap) {
    presenter.processBitmap(bitmap, false, CameraConstants.getRotationDegrees())
}

/*
 * Shows a QR bitmap that may be null. It opens a new popup when the overlay layout is hidden;
 * otherwise it updates the existing popup, if one exists.
 */
package com.velronor.moudle.camera.activity

import android.graphics.Bitmap

/**
 * @Description: 生成二维码保存为图片后, 显示在二维码弹窗中
 */
class ShowQrBitmapLambda(private val activity: CameraActivityKt, private val bitmap: Bitmap?) {
    suspend operator fun invoke() {
        if (!activity.isOverlayLayoutVisible()) {
            CameraActivityKt.showQrcodePopup(activity, bitmap)
        } else {
            activity.qrcodePopupView?.setQrBitmap(bitmap)
        }
    }
}

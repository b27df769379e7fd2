/*
 * Shows LAN tips on the QR code popup, skipped when it is null.
 */
package com.velronor.moudle.camera.activity

class QrcodeDismissCoroutine(
    private val activity: CameraActivityKt,
) {
    fun start() {
        activity.qrcodePopupView?.showLanTips()
    }
}

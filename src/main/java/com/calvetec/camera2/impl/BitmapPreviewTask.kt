/*
 * Hands a bitmap, which may be null, to the presenter's view host; the cast throws if that host is
 * not a ViewHost.
 */
package com.calvetec.camera2.impl

import android.graphics.Bitmap
import app.view.ViewHost

internal suspend fun bitmapPreviewTask(presenter: CameraPresenter, bitmap: Bitmap?) {
    (presenter.viewHost as ViewHost).setBitmap(bitmap)
}

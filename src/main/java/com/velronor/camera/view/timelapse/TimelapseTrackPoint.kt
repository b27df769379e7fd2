/*
 * State for one track point: its number, whether it is set, and an optional thumbnail path and
 * bitmap.
 */
package com.velronor.camera.view.timelapse

import android.graphics.Bitmap

data class TimelapseTrackPoint(
    val position: Int,
    var available: Boolean = false,
    var thumbnailPath: String? = null,
    var thumbnailBitmap: Bitmap? = null
)

package com.velronor.moudle.photo.ui

import android.content.pm.ActivityInfo
import android.os.Bundle

/** The gallery screen held in portrait orientation. */
class PortraitGalleryActivity : GalleryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }
}

package com.velronor.ui.video

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

/**
 * Sets the window flag before super.onCreate, ahead of any content.
 */
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            VideoPlayerScreen()
        }
    }
}

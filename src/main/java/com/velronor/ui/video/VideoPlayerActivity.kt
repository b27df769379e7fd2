package com.velronor.ui.video

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat

/**
 * Sets the window flag before super.onCreate, ahead of any content.
 */
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            remember { VideoPlayerScreenInvoker(this, 0) }.invoke(currentComposer, 0)
        }
    }

    /** Leaving the screen pauses the video, as the app's other players do (ExoPlayerActivity.onPause); the play button shows it. */
    override fun onPause() {
        super.onPause()
        val viewModel = androidx.lifecycle.ViewModelProvider(this)[VideoPlayerViewModel::class.java]
        viewModel.player.pause()
        viewModel.uiState.value = viewModel.uiStateRef.value.copy(isPlaying = false)
    }
}

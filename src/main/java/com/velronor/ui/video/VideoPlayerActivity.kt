package com.velronor.ui.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.ui.theme.ThemeColors
import com.google.android.gms.internal.measurement.VideoPlayerScreen

/**
 * Sets the window flag before super.onCreate, ahead of any content.
 */
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            ThemeColors.ThemeContent(darkTheme = false, animate = false) {
                VideoPlayerScreen(
                    null,
                    this,
                    { finish() },
                    { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                )
            }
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

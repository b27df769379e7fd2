package com.velronor.ui.home

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PlayerSetupAction(
    private val exoplayer: ExoPlayer,
    private val mediaSource: MediaItem
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** Runs as the LaunchedEffect block of the login screen's player. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = setup()

    /**
     * Sets the item, loops it (repeat mode 2 = all), prepares and starts playback.
     */
    fun setup() {
        (exoplayer as ExoPlayer).setMediaItem(mediaSource)
        (exoplayer as ExoPlayer).setRepeatMode(2)
        (exoplayer as ExoPlayer).prepare()
        (exoplayer as ExoPlayer).setPlayWhenReady(true)
    }
}

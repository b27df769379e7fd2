package com.velronor.ui.home

import androidx.compose.ui.platform.n2_2
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class PlayerSetupAction(
    private val exoplayer: ExoPlayer,
    private val mediaSource: MediaItem
) {
    /**
     * The casts require exoplayer to also be an n2_2 and a ExoPlayer, or a ClassCastException is
     * thrown.
     */
    fun setup() {
        (exoplayer as n2_2).y0(mediaSource)
        (exoplayer as ExoPlayer).setRepeatMode(2)
        (exoplayer as ExoPlayer).prepare()
        (exoplayer as ExoPlayer).setPlayWhenReady(true)
    }
}

package videoplayer

import androidx.media3.exoplayer.ExoPlayer
import holder.ContextHolder

/**
 * Holds the one player shared by the community video screens: the detail page shows it and hands
 * it the video's URL, closing the page releases it, and the next page gets a new one.
 */
object VideoPlayerApplication {
    private var player: ExoPlayer? = null

    val longVideoPlayer: ExoPlayer
        get() = player ?: ExoPlayer.Builder(ContextHolder.instance.application).build().also { player = it }

    fun release() {
        player?.release()
        player = null
    }
}

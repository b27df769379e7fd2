package com.velronor.solnenix.shareToPager

import android.util.Rational
import com.velronor.solnenix.VideoSource

/**
 * Playback state of a just-saved video for the quick-playback screen: the caller's two integer
 * settings as given, the video's aspect ratio (height over width as extracted) and its source.
 */
data class VideoProperties(
    val first: Int,
    val aspectRatio: Rational,
    val second: Int,
    val source: VideoSource,
)

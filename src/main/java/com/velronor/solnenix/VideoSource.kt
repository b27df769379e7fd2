package com.velronor.solnenix

/** Where a quick-playback video comes from. */
sealed class VideoSource {
    /** A saved video addressed by its content or file uri. */
    data class Uri(val uri: android.net.Uri) : VideoSource()
}

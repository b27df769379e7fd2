package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * Kept out of code shrinking so minified builds keep these fields.
 */
@Keep
data class AppResultBootVideo(
    @Alias("coverUrl")
    var coverUrl: String,
    @Alias("url")
    var url: String
)

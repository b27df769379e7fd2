/*
 * Holds a boot video's cover image URL and video URL, which Gson maps from the JSON keys
 * "coverUrl" and "url".
 */
package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class lets code shrinking leave it in place for Gson's reflection to fill.
 */
@Keep
data class AppResultBootVideo(
    @SerializedName("coverUrl")
    var coverUrl: String,
    @SerializedName("url")
    var url: String
)

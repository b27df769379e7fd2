package com.velronor.community.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Request body that adds (collect = 1) or removes (collect = 0) a favourite. */
@Keep
data class VideoFavoriteBody(
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("collect") val collect: Int
)

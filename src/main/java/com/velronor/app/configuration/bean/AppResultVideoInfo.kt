package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * "title": "",
 * "subTitle": "",
 * "cover": "",
 * "address": ""
 */
@Keep
data class AppResultVideoInfo(
    @SerializedName("title") var title: String,
    @SerializedName("subTitle") var subTitle: String,
    @SerializedName("cover") var cover: String,
    @SerializedName("address") var address: String,
)

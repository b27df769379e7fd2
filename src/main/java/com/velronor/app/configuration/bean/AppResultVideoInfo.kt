package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * "title": "",
 * "subTitle": "",
 * "cover": "",
 * "address": ""
 */
@Keep
data class AppResultVideoInfo(
    @Alias("title") var title: String,
    @Alias("subTitle") var subTitle: String,
    @Alias("cover") var cover: String,
    @Alias("address") var address: String,
)

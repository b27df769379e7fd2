package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 支持信息
 */
@Keep
data class AppResultSupportInfo(
    @SerializedName("title")
    var title: String,
    @SerializedName("tpLink")
    var tpLink: Int,
    @SerializedName("webUrl")
    var webUrl: String
)

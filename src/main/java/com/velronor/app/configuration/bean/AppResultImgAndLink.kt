package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单个图片带跳转链接
 */
@Keep
data class AppResultImgAndLink(
    @SerializedName("imgUrl")
    var imgUrl: String,
    @SerializedName("linkUrl")
    var linkUrl: String?,
    @SerializedName("title")
    var title: String,
    @SerializedName("color")
    var color: String
)

package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * 单个图片带跳转链接
 */
@Keep
data class AppResultImgAndLink(
    @Alias("imgUrl")
    var imgUrl: String,
    @Alias("linkUrl")
    var linkUrl: String?,
    @Alias("title")
    var title: String,
    @Alias("color")
    var color: String
)

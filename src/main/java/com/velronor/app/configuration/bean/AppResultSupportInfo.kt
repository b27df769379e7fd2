package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * 支持信息
 */
@Keep
data class AppResultSupportInfo(
    @Alias("title")
    var title: String,
    @Alias("tpLink")
    var tpLink: Int,
    @Alias("webUrl")
    var webUrl: String
)

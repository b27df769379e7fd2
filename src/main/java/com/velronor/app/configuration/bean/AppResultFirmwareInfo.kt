package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * 单个产品单个模块的版本信息
 */
@Keep
data class AppResultFirmwareInfo(

    @Alias("code")
    var code: String,
    /**
     * 是否使用完整版本号
     */
    @Alias("checkFullVersion")
    var checkFullVersion: Int,

    /**
     * 系列类型
     */
    @Alias("seriesType")
    var seriesType: String,
    /**
     * 系列代号，若不存在，则为null
     */
    @Alias("productNumber")
    var productNumber: String?,
    /**
     * 历史代号
     */
    @Alias("number")
    var number: String,
    /**
     * 升级内容
     */
    @Alias("content")
    var content: String,
    /**
     * 升级包地址
     */
    @Alias("address")
    var address: String?,
    /**
     * 加密代号，若不存在，则为null
     */
    @Alias("encryNumber")
    var encryNumber: String?
)

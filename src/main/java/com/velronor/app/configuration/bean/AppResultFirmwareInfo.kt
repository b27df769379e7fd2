package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单个产品单个模块的版本信息
 */
@Keep
data class AppResultFirmwareInfo(

    @SerializedName("code")
    var code: String,
    /**
     * 是否使用完整版本号
     */
    @SerializedName("checkFullVersion")
    var checkFullVersion: Int,

    /**
     * 系列类型
     */
    @SerializedName("seriesType")
    var seriesType: String,
    /**
     * 系列代号，若不存在，则为null
     */
    @SerializedName("productNumber")
    var productNumber: String?,
    /**
     * 历史代号
     */
    @SerializedName("number")
    var number: String,
    /**
     * 升级内容
     */
    @SerializedName("content")
    var content: String,
    /**
     * 升级包地址
     */
    @SerializedName("address")
    var address: String?,
    /**
     * 加密代号，若不存在，则为null
     */
    @SerializedName("encryNumber")
    var encryNumber: String?
)

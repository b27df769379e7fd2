package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单个产品版本信息
 */
@Keep
data class AppResultProductFirmware(
    @SerializedName("codes")
    var codes:List<String>,
    @SerializedName("productId")
    var productId:String,
    @SerializedName("productNumber")
    var productNumber:String,
    @SerializedName("bluetooth")
    var bluetooth:AppResultFirmwareInfo,
    @SerializedName("camera")
    var camera:AppResultFirmwareInfo,
    @SerializedName("gimbal")
    var gimbal:AppResultFirmwareInfo

)

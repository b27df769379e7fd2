package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * 单个产品版本信息
 */
@Keep
data class AppResultProductFirmware(
    @Alias("codes")
    var codes:List<String>,
    @Alias("productId")
    var productId:String,
    @Alias("productNumber")
    var productNumber:String,
    @Alias("bluetooth")
    var bluetooth:AppResultFirmwareInfo,
    @Alias("camera")
    var camera:AppResultFirmwareInfo,
    @Alias("gimbal")
    var gimbal:AppResultFirmwareInfo

)

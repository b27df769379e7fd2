package com.velronor.network.bean

import app.annotation.Alias
import com.calvetec.hohempro.baselib.bean.FirmwareInfo

/**
 * All four firmware entries are declared non-null; none is optional.
 */
data class UpgradeFirmwareList (
    @field:Alias("bluetooth")  val bluetooth: FirmwareInfo,
    @field:Alias("remoteControl") val remoteControl: FirmwareInfo,
    @field:Alias("camera") val camera: FirmwareInfo,
    @field:Alias("gimbal") val gimbal: FirmwareInfo

)

/*
 * Holds one FirmwareInfo each for the bluetooth, remoteControl, camera and gimbal JSON keys, which
 * Gson fills through the SerializedName field annotations.
 */
package com.velronor.network.bean

import com.google.gson.annotations.SerializedName
import com.calvetec.hohempro.baselib.bean.FirmwareInfo

data class UpgradeFirmwareList (
    @field:SerializedName("bluetooth")  val bluetooth: FirmwareInfo,
    @field:SerializedName("remoteControl") val remoteControl: FirmwareInfo,
    @field:SerializedName("camera") val camera: FirmwareInfo,
    @field:SerializedName("gimbal") val gimbal: FirmwareInfo

)

package com.calvetec.hohempro.baselib.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 按机型配置的相机兼容性列表
 */
@Keep
data class CompatibilityConfigurations(

    @field:SerializedName("version")
    var version: Int = 0,

    @field:SerializedName("releaseTime")
    var releaseTime: Long = 0L,

    @field:SerializedName("notSupportHfr")
    var notSupportHfr: MutableList<String?> = mutableListOf(),

    @field:SerializedName("notSupportSlowMotion")
    var notSupportSlowMotion: MutableList<String> = mutableListOf(),

    @field:SerializedName("notSupportRawPhoto")
    var notSupportRawPhoto: MutableList<String> = mutableListOf(),

    @field:SerializedName("supportHfrEx")
    var supportHfrEx: MutableList<String?> = mutableListOf(),

    @field:SerializedName("supportSlowMotionEx")
    var supportSlowMotionEx: MutableList<String?> = mutableListOf(),

    @field:SerializedName("disableLogicalCameraModels")
    var disableLogicalCameraModels: MutableList<String?> = mutableListOf(),

    @field:SerializedName("useFace4SocModel")
    var useFace4SocModel: MutableList<String> = mutableListOf()
)

package com.calvetec.hohempro.baselib.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * 按机型配置的相机兼容性列表
 */
@Keep
data class CompatibilityConfigurations(

    @field:I_2("version")
    var version: Int = 0,

    @field:I_2("releaseTime")
    var releaseTime: Long = 0L,

    @field:I_2("notSupportHfr")
    var notSupportHfr: MutableList<String?> = mutableListOf(),

    @field:I_2("notSupportSlowMotion")
    var notSupportSlowMotion: MutableList<String> = mutableListOf(),

    @field:I_2("notSupportRawPhoto")
    var notSupportRawPhoto: MutableList<String> = mutableListOf(),

    @field:I_2("supportHfrEx")
    var supportHfrEx: MutableList<String?> = mutableListOf(),

    @field:I_2("supportSlowMotionEx")
    var supportSlowMotionEx: MutableList<String?> = mutableListOf(),

    @field:I_2("disableLogicalCameraModels")
    var disableLogicalCameraModels: MutableList<String?> = mutableListOf(),

    @field:I_2("useFace4SocModel")
    var useFace4SocModel: MutableList<String> = mutableListOf()
)

package com.velronor.sign.bean.body

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * The property phoneCode is tagged "countryCode", and loginType always defaults to "phoneSmsCode"
 * unless passed.
 */
@Keep
data class CodeSignInBodyBean(
    @field:I_2("phone")
    val phone: String,
    @field:I_2("countryCode")
    val phoneCode: Int,
    @field:I_2("smsId")
    val smsId: String,
    @field:I_2("smsCode")
    val smsCode: String,
    @field:I_2("deviceNumber")
    val deviceNumber: String,
    @field:I_2("deviceType")
    val deviceType: String,
    @field:I_2("loginType")
    val loginType: String = "phoneSmsCode",
)

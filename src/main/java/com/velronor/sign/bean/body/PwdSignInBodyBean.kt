package com.velronor.sign.bean.body

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * countryCode is a String here but an Int in CodeSignInBodyBean.
 */
@Keep
data class PwdSignInBodyBean(
    @field:I_2("countryCode")
    val countryCode: String,
    @field:I_2("account")
    val account: String,
    @field:I_2("password")
    val password: String,
    @field:I_2("deviceNumber")
    val deviceNumber: String,
    @field:I_2("deviceType")
    val deviceType: String,
)

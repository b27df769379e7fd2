package com.velronor.sign.bean.body

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Every field after deviceType defaults to an empty string, or 0 for phoneCode, so a caller fills
 * only the fields its sign-in route uses.
 */
@Keep
data class BindVelronorBodyBean(
    @field:I_2("account")
    val account: String,

    @field:I_2("password")
    val password: String,

    @field:I_2("deviceNumber")
    val deviceNumber: String,

    @field:I_2("deviceType")
    val deviceType: String,

    @field:I_2("smsId")
    val smsId: String = "",

    @field:I_2("smsCode")
    val smsCode: String = "",

    @field:I_2("phoneCode")
    val phoneCode: Int = 0,

    @field:I_2("countryId")
    val countryId: String = "",

    @field:I_2("openId")
    val openId: String = "",

    @field:I_2("facebookId")
    val facebookId: String = "",

    @field:I_2("appleId")
    val appleId: String = "",
)

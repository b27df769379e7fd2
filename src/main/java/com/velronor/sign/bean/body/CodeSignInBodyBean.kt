/*
 * Gson request body for signing in with a phone number and an SMS code, plus device identifiers.
 */
package com.velronor.sign.bean.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property phoneCode goes out under the JSON key countryCode, and loginType sends phoneSmsCode
 * unless the caller passes another value.
 */
@Keep
data class CodeSignInBodyBean(
    @field:SerializedName("phone")
    val phone: String,
    @field:SerializedName("countryCode")
    val phoneCode: Int,
    @field:SerializedName("smsId")
    val smsId: String,
    @field:SerializedName("smsCode")
    val smsCode: String,
    @field:SerializedName("deviceNumber")
    val deviceNumber: String,
    @field:SerializedName("deviceType")
    val deviceType: String,
    @field:SerializedName("loginType")
    val loginType: String = "phoneSmsCode",
)

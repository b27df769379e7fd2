/*
 * Gson request body for signing in with an account and password, plus device identifiers.
 */
package com.velronor.sign.bean.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All five fields are required and have no defaults. Here countryCode is a String, unlike the Int
 * sent under that key by the SMS body.
 */
@Keep
data class PwdSignInBodyBean(
    @field:SerializedName("countryCode")
    val countryCode: String,
    @field:SerializedName("account")
    val account: String,
    @field:SerializedName("password")
    val password: String,
    @field:SerializedName("deviceNumber")
    val deviceNumber: String,
    @field:SerializedName("deviceType")
    val deviceType: String,
)

/*
 * Gson request body that carries account credentials and device identifiers, plus optional SMS,
 * country and third-party ID fields, each written under the JSON key named in its SerializedName.
 */
package com.velronor.sign.bean.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping or renaming the fields. Only the first four parameters
 * are required; the other string fields default to empty strings and phoneCode to 0, so Gson still
 * writes those keys when a caller omits them.
 */
@Keep
data class BindVelronorBodyBean(
    @field:SerializedName("account")
    val account: String,

    @field:SerializedName("password")
    val password: String,

    @field:SerializedName("deviceNumber")
    val deviceNumber: String,

    @field:SerializedName("deviceType")
    val deviceType: String,

    @field:SerializedName("smsId")
    val smsId: String = "",

    @field:SerializedName("smsCode")
    val smsCode: String = "",

    @field:SerializedName("phoneCode")
    val phoneCode: Int = 0,

    @field:SerializedName("countryId")
    val countryId: String = "",

    @field:SerializedName("openId")
    val openId: String = "",

    @field:SerializedName("facebookId")
    val facebookId: String = "",

    @field:SerializedName("appleId")
    val appleId: String = "",
)

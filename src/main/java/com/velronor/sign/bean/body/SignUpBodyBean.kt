/*
 * Holds the fields of a sign-up request. Each property is written to and read from JSON under the
 * key in its SerializedName annotation, so those keys stay fixed even if a property is renamed.
 */
package com.velronor.sign.bean.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class or its fields, which Gson reaches by
 * reflection. Every property is non-null, and source is its only integer.
 */
@Keep
data class SignUpBodyBean(
    @field:SerializedName("phone")
    val phone: String,
    @field:SerializedName("phoneCode")
    val phoneCode: String,
    @field:SerializedName("countryId")
    val countryId: String,
    @field:SerializedName("password")
    val password: String,
    @field:SerializedName("deviceNumber")
    val deviceNumber: String,
    @field:SerializedName("smsId")
    val smsId: String,
    @field:SerializedName("smsCode")
    val smsCode: String,
    @field:SerializedName("source")
    val source: Int,
    @field:SerializedName("deviceType")
    val deviceType: String,
)

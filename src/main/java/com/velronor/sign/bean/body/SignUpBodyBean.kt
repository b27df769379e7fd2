package com.velronor.sign.bean.body

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * Kept from shrinking and renaming; the field: target puts each Alias on the backing field, not
 * the getter.
 */
@Keep
data class SignUpBodyBean(
    @field:Alias("phone")
    val phone: String,
    @field:Alias("phoneCode")
    val phoneCode: String,
    @field:Alias("countryId")
    val countryId: String,
    @field:Alias("password")
    val password: String,
    @field:Alias("deviceNumber")
    val deviceNumber: String,
    @field:Alias("smsId")
    val smsId: String,
    @field:Alias("smsCode")
    val smsCode: String,
    @field:Alias("source")
    val source: Int,
    @field:Alias("deviceType")
    val deviceType: String,
)

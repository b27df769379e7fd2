/*
 * Carries an access-token response, mapping its snake_case JSON keys to properties of the same
 * names.
 */
package com.velronor.sign.bean.wx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * expires_in is the only integer; openid and unionid are the same keys the profile bean reads.
 */
@Keep
data class WechatAccessTokenBean(
    @field:SerializedName("access_token")
    val access_token: String,
    @field:SerializedName("expires_in")
    val expires_in: Int,
    @field:SerializedName("openid")
    val openid: String,
    @field:SerializedName("refresh_token")
    val refresh_token: String,
    @field:SerializedName("scope")
    val scope: String,
    @field:SerializedName("unionid")
    val unionid: String
)

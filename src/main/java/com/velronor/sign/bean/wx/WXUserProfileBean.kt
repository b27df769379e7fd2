/*
 * Maps a user-profile JSON response onto one object, taking each property from the exactly
 * matching lowercase key in its annotation.
 */
package com.velronor.sign.bean.wx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key absent from the JSON can leave a non-null
 * property null; privilege becomes a list of strings.
 */
@Keep
data class WXUserProfileBean(
    @field:SerializedName("city") val city: String,
    @field:SerializedName("country") val country: String,
    @field:SerializedName("headimgurl") val headimgurl: String,
    @field:SerializedName("nickname") val nickname: String,
    @field:SerializedName("openid") val openid: String,
    @field:SerializedName("privilege") val privilege: List<String>,
    @field:SerializedName("province") val province: String,
    @field:SerializedName("sex") val sex: Int,
    @field:SerializedName("unionid") val unionid: String
)

package com.velronor.sign.bean.wx

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * Kept from shrinking; each Alias sits on the backing field and repeats its property name exactly.
 */
@Keep
data class WXUserProfileBean(
    @field:Alias("city") val city: String,
    @field:Alias("country") val country: String,
    @field:Alias("headimgurl") val headimgurl: String,
    @field:Alias("nickname") val nickname: String,
    @field:Alias("openid") val openid: String,
    @field:Alias("privilege") val privilege: List<String>,
    @field:Alias("province") val province: String,
    @field:Alias("sex") val sex: Int,
    @field:Alias("unionid") val unionid: String
)

package com.velronor.sign.bean.wx

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * Property names keep their snake_case form, so each matches its Alias string exactly.
 */
@Keep
data class WechatAccessTokenBean(
    @field:Alias("access_token")
    val access_token: String,
    @field:Alias("expires_in")
    val expires_in: Int,
    @field:Alias("openid")
    val openid: String,
    @field:Alias("refresh_token")
    val refresh_token: String,
    @field:Alias("scope")
    val scope: String,
    @field:Alias("unionid")
    val unionid: String
)

package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * Unlike UserProfileBean, every String here is nullable, so callers must handle a null id or
 * token.
 */
@Keep
data class UserLoginModel(
    @Alias("id")
    var id: String?,
    @Alias("avatar")
    var avatar: String?,
    @Alias("country")
    var country: Int,
    @Alias("sex")
    var sex: Int,
    @Alias("name")
    var name: String?,
    @Alias("introduction")
    var introduction: String?,
    @Alias("token")
    var token: String?
)

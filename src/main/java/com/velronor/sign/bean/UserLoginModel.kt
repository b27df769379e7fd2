/*
 * Gson-mapped user record with nullable id, avatar, name, introduction and token strings plus
 * integer country and sex codes, all mutable vars.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserLoginModel(
    @SerializedName("id")
    var id: String?,
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("country")
    var country: Int,
    @SerializedName("sex")
    var sex: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("introduction")
    var introduction: String?,
    @SerializedName("token")
    var token: String?
)

/*
 * Gson-mapped user profile with identity, contact and country fields, follower, like and work
 * counts, a birthday held as a Long, a token and a list of InterestBean entries. Every property is
 * a non-null mutable var, and a no-argument constructor gives each one a default.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserProfileBean(
    @SerializedName("isVideoMaster")
    var videoMaster: Int,
    @SerializedName("videoMasterCreateVideoPageUrl")
    var videoMasterCreateVideoPageUrl: String,
    @SerializedName("sex")
    var sex: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("introduction")
    var introduction: String,
    @SerializedName("countryName")
    var countryName: String,
    @SerializedName("country")
    var country: Int,
    @SerializedName("attentions")
    var attentions: Int,
    @SerializedName("fans")
    var fans: Int,
    @SerializedName("likes")
    var likes: Int,
    @SerializedName("works")
    var works: Int,
    @SerializedName("birthday")
    var birthday: Long,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("openId")
    var openId: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("interest")
    var interest: List<InterestBean>
) {
    /**
     * Sets every string to empty, every count and code to zero and interest to an empty list,
     * except sex, which is 2. Gson uses a no-argument constructor when one exists, so a key
     * missing from the JSON, such as "interest", keeps its default here instead of becoming null.
     */
    constructor() : this(
        attentions = 0,
        avatar = "",
        birthday = 0L,
        country = 0,
        countryName = "",
        email = "",
        fans = 0,
        id = "",
        interest = emptyList(),
        introduction = "",
        likes = 0,
        name = "",
        openId = "",
        phone = "",
        sex = 2,
        token = "",
        videoMaster = 0,
        videoMasterCreateVideoPageUrl = "",
        works = 0
    )
}

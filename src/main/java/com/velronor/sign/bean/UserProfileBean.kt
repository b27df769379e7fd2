package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * Kept from shrinking. All Strings are non-null, and the list defaults to empty rather than null.
 */
@Keep
data class UserProfileBean(
    @Alias("isVideoMaster")
    var videoMaster: Int,
    @Alias("videoMasterCreateVideoPageUrl")
    var videoMasterCreateVideoPageUrl: String,
    @Alias("sex")
    var sex: Int,
    @Alias("name")
    var name: String,
    @Alias("avatar")
    var avatar: String,
    @Alias("id")
    var id: String,
    @Alias("introduction")
    var introduction: String,
    @Alias("countryName")
    var countryName: String,
    @Alias("country")
    var country: Int,
    @Alias("attentions")
    var attentions: Int,
    @Alias("fans")
    var fans: Int,
    @Alias("likes")
    var likes: Int,
    @Alias("works")
    var works: Int,
    @Alias("birthday")
    var birthday: Long,
    @Alias("phone")
    var phone: String,
    @Alias("email")
    var email: String,
    @Alias("openId")
    var openId: String,
    @Alias("token")
    var token: String,
    @Alias("interest")
    var interest: List<InterestBean>
) {
    /**
     * This gives a blank profile: empty strings, zero counts and birthday, and no interests. sex
     * alone starts at 2, not 0.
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

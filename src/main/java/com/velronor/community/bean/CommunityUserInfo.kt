package com.velronor.community.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.community.parcel.CommunityUserInfoCreator
import com.google.gson.annotations.SerializedName

/** The author shown on a community profile page. */
@Keep
data class CommunityUserInfo(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("userName") val userName: String?,
    @SerializedName("userIntroduction") val userIntroduction: String?,
    /** 1 when the user may publish as a video master. */
    @SerializedName("videoMaster") val videoMaster: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    val isVideoMaster: Boolean get() = videoMaster == 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(userIntroduction)
        dest.writeInt(videoMaster)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityUserInfo> = CommunityUserInfoCreator()
    }
}

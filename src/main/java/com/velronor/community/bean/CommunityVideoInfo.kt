package com.velronor.community.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.community.parcel.CommunityVideoInfoCreator
import com.google.gson.annotations.SerializedName

/** One video of the community feed with its author. */
@Keep
data class CommunityVideoInfo(
    @SerializedName("id") var id: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("cover") var cover: String?,
    @SerializedName("videoUrl") var videoUrl: String?,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("userId") var userId: String?,
    @SerializedName("userName") var userName: String?,
    @SerializedName("userIntroduction") var userIntroduction: String?,
    @SerializedName("labels") var labels: List<CommunityVideoLabel>?,
    /** 1 when the signed-in user has collected the video. */
    @SerializedName("collect") var collect: Int,
    @SerializedName("isLike") var isLike: Boolean,
    @SerializedName("likeCount") var likeCount: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(CommunityVideoLabel.CREATOR),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    fun hasCollect(): Boolean = collect == 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(cover)
        dest.writeString(videoUrl)
        dest.writeString(avatar)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(userIntroduction)
        dest.writeTypedList(labels)
        dest.writeInt(collect)
        dest.writeInt(if (isLike) 1 else 0)
        dest.writeInt(likeCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityVideoInfo> = CommunityVideoInfoCreator()
    }
}

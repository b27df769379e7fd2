/*
 * Holds one template record: id, title, cover, description, and the video, storyboard, thumbnail
 * and audio addresses. Gson reads it under the @SerializedName keys, and it can also be packed
 * into a Parcel. Both Parcel directions handle the eight strings in one fixed order, so any new
 * field must take the same slot on each side.
 */
package com.velronor.camera.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import parcel.CompletionCallback

/**
 * 跟拍模板
 */
@Keep
data class SolneNixStyleTemplate(

    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String?,

    //封面
    @SerializedName("cover")
    val cover: String,

    //描述
    @SerializedName("describe")
    var description: String?,

    //视频地址
    @SerializedName("videoAddress")
    var videoAddress: String,

    //故事版地址
    @SerializedName("fileAddress")
    var fileAddress: String,

    //缩略图地址
    @SerializedName("videoGagAddress")
    var videoGagAddress: String,

    //音乐地址
    @SerializedName("audioAddress")
    var audioAddress: String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = CompletionCallback()
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. Because of the !!, a null in any
     * slot other than title or description throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeString(description)
        parcel.writeString(videoAddress)
        parcel.writeString(fileAddress)
        parcel.writeString(videoGagAddress)
        parcel.writeString(audioAddress)
    }

    override fun describeContents(): Int {
        return 0
    }


}

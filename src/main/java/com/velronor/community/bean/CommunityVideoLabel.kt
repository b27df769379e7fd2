package com.velronor.community.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.community.parcel.CommunityVideoLabelCreator
import com.google.gson.annotations.SerializedName

/** A label (topic) attached to a community video. */
@Keep
data class CommunityVideoLabel(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityVideoLabel> = CommunityVideoLabelCreator()
    }
}

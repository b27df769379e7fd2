/*
 * One timed shot of a style, read from JSON by Gson and made Parcelable. The Parcel constructor
 * and writeToParcel must handle the fields in the same order, because Parcel values are read back
 * by position. Android finds the CREATOR field to rebuild instances.
 */
package com.velronor.camera.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import hd.SolneNixStyleShotCreator
import com.google.gson.annotations.SerializedName
import java.io.File

@Keep
data class SolneNixStyleShot(
    @SerializedName("title") val title: String,
    @SerializedName("startTime") val startTime: Float,
    @SerializedName("endTime") val endTime: Float,
    @SerializedName("duration") val duration: Float,
    @SerializedName("frame") val frame: String,
    @SerializedName("shotSize") val shotSize: String,
    @SerializedName("cameraMovement") val cameraMovement: String,
    @SerializedName("technique") val technique: String,
    @SerializedName("videoPath") var videoPath: String?
) : Parcelable {
    fun isFileExists(): Boolean {
        val filePath = videoPath
        // A null, empty or whitespace-only videoPath counts as no file, so no File is built from
        // it.
        if (filePath.isNullOrBlank()) return false
        val file = File(filePath)
        return file.exists()
    }

    /**
     * The non-null asserts throw if the parcel holds null for those strings; only videoPath may
     * come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeFloat(startTime)
        parcel.writeFloat(endTime)
        parcel.writeFloat(duration)
        parcel.writeString(frame)
        parcel.writeString(shotSize)
        parcel.writeString(cameraMovement)
        parcel.writeString(technique)
        parcel.writeString(videoPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = SolneNixStyleShotCreator()
    }
}

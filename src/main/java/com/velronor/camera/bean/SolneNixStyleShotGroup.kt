/*
 * Holds a group of SolneNixStyleShot storyboards together with the path the group saves itself to,
 * and can travel as JSON through Gson or as a Parcel. saveToLocal writes the whole object as JSON
 * under the @SerializedName keys, including the path itself. The Parcel constructor must read
 * fields in the order writeToParcel writes them: first the typed list, then the path.
 */
package com.velronor.camera.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import parcel.DataQueue
import java.io.File

/**
 * 跟拍模板片段组
 */
@Keep
data class SolneNixStyleShotGroup(
    @SerializedName("storyboards")
    val storyboards: List<SolneNixStyleShot>?,

    @SerializedName("savePath")
    var savePath: String?,

    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = DataQueue()
    }

    fun saveToLocal() {
        if (savePath == null) {
            Log.e("ShotGroup", "saveToLocal: failed to save, null path!")
            return
        }

        val string = Gson().toJson(this)
        File(savePath!!).writeText(string)
    }

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SolneNixStyleShot.CREATOR),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(storyboards)
        parcel.writeString(savePath)
    }

    override fun describeContents(): Int {
        return 0
    }


}

/*
 * Holds three Gson-mapped strings for one upload: a file URL, an upload URL and a file name.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadFileBean(
    @SerializedName("fileUrl")
    val fielUrl: String,
    @SerializedName("uploadUrl")
    val uploadUrl: String,
    @SerializedName("fileName")
    val fileName: String
)

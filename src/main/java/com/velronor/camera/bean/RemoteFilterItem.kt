/*
 * One filter entry parsed by Gson and nested in RemoteFilterCategory.materials; each JSON key maps
 * to the property of the same name.
 */
package com.velronor.camera.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteFilterItem(
    @SerializedName("cover") val cover: String,
    @SerializedName("describe") val describe: String,
    @SerializedName("fileAddress") val fileAddress: String,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String
)

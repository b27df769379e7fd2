/*
 * One filter category parsed by Gson: its id, its title and the RemoteFilterItem entries listed
 * under "materials".
 */
package com.velronor.camera.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteFilterCategory(
    @SerializedName("id") val id: String,
    @SerializedName("materials") val materials: List<RemoteFilterItem>,
    @SerializedName("title") val title: String
)

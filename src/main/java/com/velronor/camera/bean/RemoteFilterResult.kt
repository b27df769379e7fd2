/*
 * Root of the filter tree: list holds RemoteFilterCategory entries.
 */
package com.velronor.camera.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteFilterResult(
    @SerializedName("list") val list: List<RemoteFilterCategory>
)

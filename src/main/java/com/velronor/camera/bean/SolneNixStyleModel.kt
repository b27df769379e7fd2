package com.velronor.camera.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Middle level: SolneNixStyleResult.list holds these, and each one lists its SolneNixStyleTemplate
 * entries.
 */
@Keep
data class SolneNixStyleModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("templates") val templates: List<SolneNixStyleTemplate>,
)

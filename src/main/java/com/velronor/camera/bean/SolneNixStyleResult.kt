package com.velronor.camera.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Root of this tree; list holds SolneNixStyleModel entries, each with its own templates.
 */
@Keep
data class SolneNixStyleResult(
    @SerializedName("list") val list: List<SolneNixStyleModel>
)

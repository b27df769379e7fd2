package com.velronor.ui.binddevice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server answer to a bind-status query: whether the gimbal is already bound. */
@Keep
data class BindStateBean(
    @SerializedName("exists") val exists: Boolean
)

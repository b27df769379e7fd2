package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * "groupTitle": "",
 * "lists": []
 */
@Keep
data class AppResultVideoGroup(
    @SerializedName("groupTitle") var groupTitle: String,
    @SerializedName("lists") var lists: MutableList<AppResultVideoInfo>,
)

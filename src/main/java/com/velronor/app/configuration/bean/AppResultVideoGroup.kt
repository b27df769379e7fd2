package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * "groupTitle": "",
 * "lists": []
 */
@Keep
data class AppResultVideoGroup(
    @Alias("groupTitle") var groupTitle: String,
    @Alias("lists") var lists: MutableList<AppResultVideoInfo>,
)

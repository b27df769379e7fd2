package com.velronor.camera.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Sits inside RemoteFilterResult.list and carries its own non-null RemoteFilterItem list.
 */
@Keep
data class RemoteFilterCategory(
    @I_2("id") val id: String,
    @I_2("materials") val materials: List<RemoteFilterItem>,
    @I_2("title") val title: String
)

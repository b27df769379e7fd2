package com.velronor.camera.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Leaf of RemoteFilterResult, then RemoteFilterCategory, then this; every field is a non-null
 * String.
 */
@Keep
data class RemoteFilterItem(
    @I_2("cover") val cover: String,
    @I_2("describe") val describe: String,
    @I_2("fileAddress") val fileAddress: String,
    @I_2("id") val id: String,
    @I_2("title") val title: String
)

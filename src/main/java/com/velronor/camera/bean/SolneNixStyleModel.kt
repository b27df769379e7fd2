package com.velronor.camera.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Middle level: SolneNixStyleResult.list holds these, and each one lists its SolneNixStyleTemplate
 * entries.
 */
@Keep
data class SolneNixStyleModel(
    @I_2("id") val id: String,
    @I_2("title") val title: String,
    @I_2("templates") val templates: List<SolneNixStyleTemplate>,
)

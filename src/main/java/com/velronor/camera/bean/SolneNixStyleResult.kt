package com.velronor.camera.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Root of this tree; list holds SolneNixStyleModel entries, each with its own templates.
 */
@Keep
data class SolneNixStyleResult(
    @I_2("list") val list: List<SolneNixStyleModel>
)

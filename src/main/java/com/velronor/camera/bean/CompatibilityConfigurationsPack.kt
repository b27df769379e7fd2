package com.velronor.camera.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Kept intact through shrinking; configResult is a var, so it can be reassigned after creation.
 */
@Keep
data class CompatibilityConfigurationsPack(@I_2("config") var configResult: String)

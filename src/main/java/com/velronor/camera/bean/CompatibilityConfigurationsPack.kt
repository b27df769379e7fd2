/*
 * Gson reads the JSON "config" value into the mutable configResult.
 */
package com.velronor.camera.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CompatibilityConfigurationsPack(@SerializedName("config") var configResult: String)

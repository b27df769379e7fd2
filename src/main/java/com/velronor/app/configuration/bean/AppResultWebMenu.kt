/*
 * Gson-mapped holder for one optional "kfweb" AppResultSupportInfo entry.
 */
package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppResultWebMenu(
    @SerializedName("kfweb") var kfweb: AppResultSupportInfo?,
)

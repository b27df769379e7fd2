/*
 * Gson model carrying only the string id returned for a profile edit.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditProfileBean(
    @SerializedName("id") val id: String
)

/*
 * Gson model carrying only the string "mailId" for an email step.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmailIDBean(
    @SerializedName("mailId") val mailId: String
)

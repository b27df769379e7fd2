/*
 * Gson model carrying only the string "smsId" for an SMS step.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SMSIDBean(
    @SerializedName("smsId") val smsId: String
)

/*
 * Gson model for a phone-registration check, whose result is an integer "exist" flag.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckPhoneSignUp(
    @SerializedName("exist") val exist: Int
)

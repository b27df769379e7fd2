/*
 * Gson request body pairing a user id with a token, both sent as strings.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConvertTokenBody(
    @SerializedName("userId") val userId: String,
    @SerializedName("token") val token: String
)

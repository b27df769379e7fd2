/*
 * Generic Gson envelope carrying a status code, a message, an extra string and a typed payload.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("other") val other: String,
    @SerializedName("data") val data: T
)

/*
 * Generic JSON envelope with code, message, data and an extra string, used to parse server replies
 * and to build synthetic error replies.
 */
package com.velronor.net.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IHttpResponse<T>(
        @field:SerializedName("other") var other: String,
        @field:SerializedName("code") var code: Int,
        @field:SerializedName("data") var data: T,
        @field:SerializedName("message") var message: String
)

/*
 * Gson wrapper for a response whose payload is a JSON array under "list".
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseListResponse<T> (
    @SerializedName("list") val list: List<T>
)

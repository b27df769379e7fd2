/*
 * Gson wrapper for a list of InterestBean held under the key "lists".
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InterestList(
    @SerializedName("lists") val lists: List<InterestBean>
)

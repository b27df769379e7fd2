/*
 * Gson model for one interest; isChoose has no serialized name and defaults to false, holding the
 * selection state.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InterestBean(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: String,
    @SerializedName("cover") val cover: String,
    var isChoose: Boolean = false
)

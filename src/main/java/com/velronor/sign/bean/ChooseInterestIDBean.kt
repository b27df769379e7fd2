/*
 * Gson model holding the single numeric id of a chosen interest.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChooseInterestIDBean(
    @SerializedName("id") val id: Long
)

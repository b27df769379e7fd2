/*
 * Gson model for one country: its name, numeric phone code and integer id.
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryInfoBean(
    @SerializedName("name") val name: String,
    @SerializedName("phoneCode") val phoneCode: Int,
    @SerializedName("id") val id: Int
)

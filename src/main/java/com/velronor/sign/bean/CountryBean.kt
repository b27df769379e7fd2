/*
 * Gson wrapper for a country list held under the key "lists".
 */
package com.velronor.sign.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryBean(
    @SerializedName("lists") val lists: List<CountryInfoBean>
)

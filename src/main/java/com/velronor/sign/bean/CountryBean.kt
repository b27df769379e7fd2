package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Countries sit under the key "lists", not "list" as in BaseListResponse.
 */
@Keep
data class CountryBean(
    @I_2("lists") val lists: List<CountryInfoBean>
)

package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * phoneCode is an Int, so a leading plus or zeros cannot be held.
 */
@Keep
data class CountryInfoBean(
    @I_2("name") val name: String,
    @I_2("phoneCode") val phoneCode: Int,
    @I_2("id") val id: Int
)

package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Interests use the "lists" key, the same one as CountryBean.
 */
@Keep
data class InterestList(
    @I_2("lists") val lists: List<InterestBean>
)

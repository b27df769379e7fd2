package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * id is a Long, the same type as InterestBean.id it selects.
 */
@Keep
data class ChooseInterestIDBean(
    @I_2("id") val id: Long
)

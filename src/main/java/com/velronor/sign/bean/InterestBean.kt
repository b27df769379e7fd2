package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * isChoose is a mutable var, so toggling it changes equals and hashCode.
 */
@Keep
data class InterestBean(
    @I_2("name") val name: String,
    @I_2("id") val id: Long,
    @I_2("code") val code: String,
    @I_2("cover") val cover: String,
    var isChoose: Boolean = false
)

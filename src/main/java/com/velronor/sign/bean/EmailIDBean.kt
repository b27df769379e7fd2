package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * mailId is kept as a String and is never parsed as a number.
 */
@Keep
data class EmailIDBean(
    @I_2("mailId") val mailId: String
)

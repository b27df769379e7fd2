package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * smsId is kept as a String and is never parsed as a number.
 */
@Keep
data class SMSIDBean(
    @I_2("smsId") val smsId: String
)

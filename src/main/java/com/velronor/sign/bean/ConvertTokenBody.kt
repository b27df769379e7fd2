package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * Both userId and token are non-null and must be supplied together.
 */
@Keep
data class ConvertTokenBody(
    @I_2("userId") val userId: String,
    @I_2("token") val token: String
)

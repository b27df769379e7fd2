package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * exist is an Int rather than a Boolean; compare it numerically.
 */
@Keep
data class CheckPhoneSignUp(
    @I_2("exist") val exist: Int
)

package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * data is nullable, so callers must handle responses without a payload.
 */
@Keep
data class BaseResponse<T>(
    @I_2("code") val code: Int,
    @I_2("message") val message: String,
    @I_2("other") val other: String,
    @I_2("data") val data: T?
)

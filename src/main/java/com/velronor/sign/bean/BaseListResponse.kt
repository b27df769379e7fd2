package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

@Keep
data class BaseListResponse<T> (
    @I_2("list") val list: List<T>
)

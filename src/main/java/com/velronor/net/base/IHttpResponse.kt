package com.velronor.net.base

import androidx.annotation.Keep
import app.annotation.Alias

@Keep
data class IHttpResponse<T>(
        @field:Alias("other") var other: String,
        @field:Alias("code") var code: Int,
        @field:Alias("data") var data: T,
        @field:Alias("message") var message: String
)

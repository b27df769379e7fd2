package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.Alias

@Keep
data class UploadFileBean(
    @Alias("fileUrl")
    val fielUrl: String,
    @Alias("uploadUrl")
    val uploadUrl: String,
    @Alias("fileName")
    val fileName: String
)

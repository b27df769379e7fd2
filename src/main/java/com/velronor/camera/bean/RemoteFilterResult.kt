package com.velronor.camera.bean

import androidx.annotation.Keep
import app.annotation.I_2

@Keep
data class RemoteFilterResult(
    @I_2("list") val list: List<RemoteFilterCategory>
)

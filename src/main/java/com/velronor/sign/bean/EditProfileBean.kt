package com.velronor.sign.bean

import androidx.annotation.Keep
import app.annotation.I_2

/**
 * This id is a String, unlike the Long ids used for interests.
 */
@Keep
data class EditProfileBean(
    @I_2("id") val id: String
)

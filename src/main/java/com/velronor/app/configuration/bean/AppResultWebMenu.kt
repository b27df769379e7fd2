package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * kfweb is nullable, so callers must handle a menu without it.
 */
@Keep
data class AppResultWebMenu(
    @Alias("kfweb") var kfweb: AppResultSupportInfo?,
)

package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import app.annotation.Alias

/**
 * "mandatory": "",
 * "version": "",
 * "content": "",
 * "address": ""
 */
@Keep
data class AppResultUpgradeVersion(
    @Alias("address") var address: String,
    @Alias("mandatory") var mandatory: Int,
    @Alias("version") var version: String,
    @Alias("content") var content: String,
    @Alias("status") var status: Int,
)

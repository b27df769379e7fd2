package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * "mandatory": "",
 * "version": "",
 * "content": "",
 * "address": ""
 */
@Keep
data class AppResultUpgradeVersion(
    @SerializedName("address") var address: String,
    @SerializedName("mandatory") var mandatory: Int,
    @SerializedName("version") var version: String,
    @SerializedName("content") var content: String,
    @SerializedName("status") var status: Int,
)

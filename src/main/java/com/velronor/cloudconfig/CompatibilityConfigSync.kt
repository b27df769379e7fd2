/*
 * Loads the cached compatibility configurations from disk into DeviceCompat. When the network is
 * available, it then fetches the remote pack and keeps it only if its version is newer, writing it
 * back to the cache file. Any read failure counts as no cache, and any fetch or parse failure is
 * printed while the local set stays.
 */
package com.velronor.cloudconfig

import com.velronor.camera.bean.CompatibilityConfigurationsPack
import com.calvetec.hohempro.baselib.bean.CompatibilityConfigurations
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import network.NetworkUtils
import java.io.FileReader

suspend fun CloudConfigManager.syncCompatibilityConfig() {
    val local = try {
        if (configFile.exists()) {
            FileReader(configFile).use { reader ->
                gson.fromJson(
                    reader,
                    CompatibilityConfigurations::class.java
                )
            }
        } else null
    } catch (e: Throwable) {
        null
    }
    val localVersion = local?.version ?: 0

    if (local != null) {
        DeviceCompat.configurations = local
    }

    if (!NetworkUtils.getInstance().isNetworkAvailable(context)) {
        return
    }

    try {
        val response = remoteService.getCompatibilityConfigs().data
        val pack = response as CompatibilityConfigurationsPack?
        val config = gson.fromJson(
            pack?.configResult,
            CompatibilityConfigurations::class.java
        )

        // With no cache, localVersion is 0, so any remote version above 0 wins. An equal version
        // is neither applied nor rewritten.
        if (config.version > localVersion) {
            DeviceCompat.configurations = config
            configFile.parentFile?.mkdirs()
            configFile.writeText(gson.toJson(config))
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

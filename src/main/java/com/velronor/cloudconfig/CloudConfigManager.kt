/*
 * Holds what syncCompatibilityConfig needs: a Gson instance, the cache file under the app's files
 * directory, and a remote service that must be assigned before syncing.
 */
package com.velronor.cloudconfig

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import api.RemoteService
import java.io.File

class CloudConfigManager(val context: Context) {
    lateinit var remoteService: RemoteService
    val gson : Gson = GsonBuilder().create()
    val configFile : File = File(context.filesDir, ".config/compatibility_configs");
}

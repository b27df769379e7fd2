package com.calvetec.hohempro.view

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Screen and permission helpers of full-screen activities. */
object ActivityHelper {

    /** Immersive mode: hides the status and navigation bars; a swipe shows them for a moment. */
    @JvmStatic
    fun hideSystemBars(activity: Activity) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** Adds the permissions for reading photos and videos (media permissions from Android 13). */
    @JvmStatic
    fun addMediaPermissions(list: MutableList<String>) {
        if (Build.VERSION.SDK_INT >= 33) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES)
            list.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /** Adds the Bluetooth scan/connect permissions on Android 12 and later (none are needed before). */
    @JvmStatic
    fun addConnectPermissions(list: MutableList<String>) {
        if (Build.VERSION.SDK_INT >= 31) {
            list.add(Manifest.permission.BLUETOOTH_SCAN)
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }
}

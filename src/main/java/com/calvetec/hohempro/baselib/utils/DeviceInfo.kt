package com.calvetec.hohempro.baselib.utils

import android.annotation.SuppressLint
import android.hardware.camera2.CameraManager
import android.os.Build
import appcontext.GlobalAppContext

/** The phone's hardware identity (board platform and SoC), read by the camera test screen. */
object DeviceInfo {

    /** Board platform ("ro.board.platform"), or Build.BOARD when the property is not readable. */
    @JvmStatic
    val platform: String by lazy {
        val value = systemProperty("ro.board.platform")
        if (value.isNullOrEmpty()) Build.BOARD else value
    }

    /** The SoC: Build.SOC_MODEL from Android 12, else Build.HARDWARE. */
    @JvmStatic
    val chipset: String by lazy {
        if (Build.VERSION.SDK_INT >= 31) Build.SOC_MODEL else Build.HARDWARE
    }

    /** One-line id of the phone's hardware. */
    @JvmStatic
    val tag: String
        get() = "$platform-$chipset"

    /** True when camera ids "2" or "3" can be opened although cameraIdList does not list them. */
    @JvmStatic
    fun hasExtraCameraIds(): Boolean {
        val context = GlobalAppContext.context ?: return false
        val manager = context.getSystemService(CameraManager::class.java) ?: return false
        return try {
            val listed = manager.cameraIdList.toSet()
            listOf("2", "3").any { id ->
                id !in listed && try {
                    manager.getCameraCharacteristics(id)
                    true
                } catch (e: Exception) {
                    false
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("PrivateApi")
    private fun systemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }
}

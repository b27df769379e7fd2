package com.calvetec.hohempro.baselib.utils

import android.content.Context
import android.widget.Toast
import com.calvetec.hohempro.baselib.Imp.OrientationType

/**
 * Small shared helpers: toasts, the rotation of an orientation, and the audio device last used
 * for a recording.
 */
object CommonUtils {
    /** Id and name of the audio input device used for the latest recording. */
    var lastDeviceId: String? = null
        private set
    var lastDeviceName: String? = null
        private set

    @JvmStatic
    fun getInstance(): CommonUtils = this

    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /** The same degrees as UiAudioHelper.orientationToDegrees. */
    @JvmStatic
    fun getOrientationDegree(type: OrientationType): Int = UiAudioHelper.orientationToDegrees(type)

    fun saveDevice(deviceId: String?, deviceName: String?) {
        lastDeviceId = deviceId
        lastDeviceName = deviceName
    }
}

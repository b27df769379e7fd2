package app.media4

import android.content.Context
import app.bluetooth2.BleScannerHolder
import gimbal.GimbalController

/** Gimbal setting actions of the camera screens, handed on to [GimbalController]. */
object GimbalSettingsHelper {

    /** Brings the gimbal back to its start position. */
    @JvmStatic
    fun resetSettings(context: Context) {
        GimbalController.INSTANCE.resetMotor(context)
    }

    /** Resets the gimbal only while it reports the locked state. */
    @JvmStatic
    fun resetIfLocked(context: Context) {
        val device = BleScannerHolder.instance
        if (device.isConnected() && device.protocolState.isLocked()) {
            GimbalController.INSTANCE.resetMotor(context)
        }
    }

    /** Switches and stores the work mode. */
    @JvmStatic
    fun applyWorkMode(context: Context, mode: Int) {
        GimbalController.INSTANCE.setWorkMode(context, mode)
    }
}

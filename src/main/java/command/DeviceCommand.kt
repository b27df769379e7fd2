package command

import app.bluetooth2.GimbalState
import app.util.AppHelper

/**
 * Work-mode frame (command 0x7A) that puts the gimbal into [workMode], keeping its current
 * joystick marks and follow mode (the same four fields GimbalState.setWorkMode sends).
 */
class DeviceCommand(val workMode: Int) {
    val data: ByteArray
        get() {
            val state = GimbalState.getInstance()
            val courseMark: Byte = if (state.lrJoystickMode.toInt() == 0) 1 else 0
            val pitchMark: Byte = if (state.lrJoystickMode.toInt() == 1) 1 else 0
            return AppHelper.buildFramedCommand(
                AppHelper.getCommandKey(), GimbalState.CMD_WORK_MODE,
                byteArrayOf(courseMark, pitchMark, workMode.toByte(), state.followMode)
            )
        }
}

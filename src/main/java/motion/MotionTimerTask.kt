package motion

import app.bluetooth2.BleScannerHolder
import service.RemoteService
import java.util.TimerTask

/** Repeating task of the compose remote: kind 1 sends the joystick position, any other kind the slider speed, while a gimbal is connected. */
class MotionTimerTask(private val service: RemoteService, private val kind: Int) : TimerTask() {
    override fun run() {
        if (!BleScannerHolder.instance.isConnected()) return
        if (kind == 1) service.sendJoystickFrame() else service.sendSlideFrame()
    }
}

package com.velronor.moudle.camera

/**
 * A countdown that the gimbal starts (command 144): [timer] is the running
 * [CommandCountDownTimer], [listener] the CameraMomentCallback shown the seconds left.
 */
class CommandCountdown(var listener: Any? = null) {
    var timer: Any? = null
}

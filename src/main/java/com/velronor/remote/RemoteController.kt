package com.velronor.remote

import app.media4.FrameBuilder
import gimbal.GimbalCommands
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the joystick state of the compose remote screen. The screen's gesture callback stores
 * the latest stick position in [tracker] and starts or stops a repeating task on its timer; that
 * task calls [JoystickTracker.sendFrame] about ten times a second.
 */
class RemoteController {
    val tracker = JoystickTracker()

    /**
     * x and y are the stick position, each from -1 to 1 with 0 at the centre. [task] is the
     * running repeat task, or null when none is scheduled.
     */
    class JoystickTracker {
        val timer = Timer("remote-joystick", true)
        var task: TimerTask? = null
        var x = 0.0f
        var y = 0.0f

        /**
         * Sends the current position as a joystick frame, the same frame the classic remote
         * screen sends: y drives pitch and x drives the pan axis, each scaled by 500 and clamped
         * to ±500.
         */
        fun sendFrame() {
            val pitch = (y * 500.0f).coerceIn(-500.0f, 500.0f).toInt()
            val pan = (x * 500.0f).coerceIn(-500.0f, 500.0f).toInt()
            GimbalCommands.sendJoystickFrame(FrameBuilder.buildFrameCode103(pitch, pan))
        }

        /** Cancels the repeat task, if one is running. */
        fun stop() {
            task?.cancel()
            task = null
        }
    }
}

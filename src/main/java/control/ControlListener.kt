package control

/** Receives a control command from the remote (paired phone or gimbal): command, value, extra. */
interface ControlListener {
    fun onRemoteControl(command: Int, value: Int, extra: Int)
}

package app.command

/** Last step of a moment: running it finishes the moment. */
class EndCommand @JvmOverloads constructor(delay: Long = 0L) : CameraCommand(ByteArray(0), delay)

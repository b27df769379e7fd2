package app.command

/**
 * A step the phone's camera carries out instead of sending it: [cmd] 1 set mode, 3 record video, 16 init zoom,
 * 17 zoom in, 18 zoom out, 144 countdown ([value]/[param] are the zoom level/speed or the countdown duration).
 */
class CameraControlCommand @JvmOverloads constructor(
    @JvmField var cmd: Int,
    value: Int = 0,
    param: Int = 0,
    delay: Long = 0L,
    mode: Int = 0
) : CameraCommand(ByteArray(0), delay, mode, value, param) {
    override fun toString(): String = "CameraControlCommand(cmd=$cmd, " + super.toString().substringAfter('(')
}

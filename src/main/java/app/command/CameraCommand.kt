package app.command

/**
 * One step of a moment: [data] is the raw frame sent to the gimbal, run [delay] ms after the previous step;
 * mode 1 schedules no next step. [isDone] is set once the step has run.
 */
open class CameraCommand @JvmOverloads constructor(
    @JvmField var data: ByteArray = ByteArray(0),
    @JvmField var delay: Long = 0L,
    @JvmField var mode: Int = 0,
    @JvmField var value: Int = 0,
    @JvmField var param: Int = 0
) {
    @JvmField
    var isDone: Boolean = false

    override fun toString(): String =
        "${javaClass.simpleName}(mode=$mode, delay=$delay, value=$value, param=$param, isDone=$isDone, size=${data.size})"
}

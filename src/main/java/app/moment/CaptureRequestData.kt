package app.moment

import android.os.Handler
import android.os.Looper
import app.bluetooth2.TaskRunner
import app.command.CameraCommand
import app.command.EndCommand
import app.media4.ZoomTouchListener
import app.protocol.ProtocolFrame
import com.calvetec.camera2.bean.PanoramaType
import task.TaskDispatcher
import java.util.AbstractList
import java.util.ArrayList

/**
 * The panorama moment: collects the pictures (or the frames of a panorama video) taken at each
 * gimbal step and has them stitched into one panorama image.
 */
class CaptureRequestData(val panoramaType: PanoramaType?) : BaseMoment(Handler(Looper.getMainLooper())) {

    /** Paths of the pictures taken so far, in capture order. */
    val pathList: ArrayList<String> = ArrayList()

    /** How many pictures the panorama is made of: the type picked now (the type popup may change it after this moment was made). */
    val expectedCount: Int get() = when (cameraHost?.activity?.cameraConfig?.panoramaType ?: panoramaType) {
        PanoramaType.A120 -> 3
        PanoramaType.A180 -> 4
        PanoramaType.A240 -> 5
        PanoramaType.A360 -> 8
        PanoramaType.GRID_3X3 -> 9
        else -> 3
    }

    /** The step index reached when the last picture has arrived. */
    val lastIndex: Int
        get() = expectedCount

    fun getStepCount(): Int = expectedCount

    override fun execute(frame: ProtocolFrame) {
        // Each gimbal step reply asks for the next picture while the moment runs.
        if (running && !cancelled && frame.matchesCommand(CMD_PANORAMA_STEP) && pathList.size < expectedCount) {
            requestCapture()
        }
    }

    /** The sweep of the type picked now in degrees; a type without one (grid, default) does not turn the gimbal. */
    val sweepAngle: Int get() = when (cameraHost?.activity?.cameraConfig?.panoramaType ?: panoramaType) {
        PanoramaType.A120 -> 120
        PanoramaType.A180 -> 180
        PanoramaType.A240 -> 240
        PanoramaType.A360 -> 360
        else -> 0
    }

    /**
     * Queues the shot's steps: one gimbal pan a picture, built as the panoramic moment builds its pan (MomentRecords:
     * the command-100 frame of ZoomTouchListener), by the sweep's share of one picture (mode 1: the next step waits
     * until that picture is in, see captureNext), then the end.
     */
    override fun start() {
        if (!running) {
            synchronized(lock) {
                commandQueue.clear()
                pathList.clear()
                val count = expectedCount
                for (step in 1..count) {
                    commandQueue.add(CameraCommand(ZoomTouchListener.getInstance().buildPanSpeedData(sweepAngle / count, 0), 0L, 1))
                }
                commandQueue.add(EndCommand())
            }
        }
        super.start()
    }

    override fun reset() {
        synchronized(lock) {
            commandQueue.clear()
        }
        handler.removeCallbacksAndMessages(null)
        pathList.clear()
        running = false
        cancelled = false
    }

    /** All pictures are in: the remaining gimbal steps are dropped and the moment ends. */
    fun finishCapture() {
        synchronized(lock) {
            commandQueue.clear()
        }
        runCommand(null)
    }

    /** Stitches the pictures taken by this moment on the worker thread. */
    fun mergePictures(paths: AbstractList<String>) {
        requestPanorama(paths)
    }

    /** Stitches the given frames on the worker thread; the result comes back through complete. */
    fun requestPanorama(paths: AbstractList<String>) {
        TaskDispatcher.instance.addTask(TaskRunner(8, this, paths))
    }

    /** Hands the source pictures and the panorama path (null when stitching failed) to the camera. */
    fun complete(paths: AbstractList<String>, panoramaPath: String?) {
        onFileResult(paths, panoramaPath)
    }

    companion object {
        /** The gimbal's pan (ZoomTouchListener.buildPanSpeedData); the gimbal answers it once it has turned. */
        const val CMD_PANORAMA_STEP: Byte = 100
    }
}

package app.camera3

import androidx.recyclerview.widget.o_2
import app.bluetooth2.BleScannerHolder
import app.camera4.CameraConfig
import codec.BleCommandCodec
import hex.HexUtils
import app.protocol.ByteUtils
import app.util.AppHelper
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.camera2.bean.TimelapseParams
import com.calvetec.camera2.camera.CameraConstants as CameraSettings
import com.calvetec.camera2.camera.TimeLapse
import com.calvetec.camera2.impl.CameraPresenter
import android.util.SparseArray
import com.velronor.camera.view.timelapse.TimelapseTrackView
import kotlinx.coroutines.delay

class TimelapseController(
    val workState: CameraConfig,
    val cameraPresenter: CameraPresenter,
    val cameraActivityKt: CameraActivityKt,
) {
    
    fun sendStatusQuery() {
        // 创建状态查询命令
        val SEQ_LOW = HexUtils.toByte(0)
        val SEQ_HIGH = HexUtils.toByte(0)
        
        // Five-byte query payload. Both sequence bytes are always zero here.
        val sendBytes = byteArrayOf(
            99,
            SEQ_LOW,
            SEQ_HIGH,
            0x00,
            HexUtils.toByte(0)
        )
        
        // o_2.z() picks extended or plain packing for the same payload.
        val optimalSendBytes = if (o_2.z()) AppHelper.packExtended(sendBytes) else AppHelper.pack(sendBytes)
        
        ByteUtils.toHexString(optimalSendBytes, false)
        
        // 发送BLE命令
        BleScannerHolder.instance.write(optimalSendBytes)
    }
    
    /**
     * 更新延时摄影参数
     * 
     * @param params 延时摄影参数对象
     */
    fun updateTimelapseParams(params: TimelapseParams) {
        a4_2.n(
            "TimelapseModule",
            "updateTimelapseParams: params = $params",
        )
        
        // workState keeps its own copy of the params before the CameraSettings values are derived.
        with(workState.timelapseParams) {
            trackMode = params.trackMode
            intervalMills = params.intervalMills
            durationMills = params.durationMills
            template = params.template
        }
        
        // 设置普通延时摄影模式
        CameraSettings.timeLapseMode = TimeLapse.NORMAL
        // Milliseconds to seconds, e.g. 2000 ms gives 2.0 s.
        CameraSettings.timeLapseIntervalSec = params.intervalMills * 0.001f
        val durationMills = params.durationMills
        val intervalMills = params.intervalMills
        val frameRate = CameraSettings.frameRate
        // Worked example for the video length below: 30 fps, 60000 ms duration and 2000 ms
        // interval give 30 * 60 / (2.0 * 30) = 30 frames, and 30 frames * 1000 / 30 = 1000 ms. The
        // duration is cut to whole seconds before the division.
        CameraSettings.timeLapseIntervalMills = params.intervalMills
        // 拍摄帧数按帧率换算成的成片时长（毫秒）
        CameraSettings.timeLapseVideoMills =
            (frameRate.toLong() * (durationMills * 0.001).toLong() / (intervalMills / 1000.0f * frameRate) * 1000 / frameRate).toLong()
        cameraActivityKt.updateBottomView()
    }
    
    /**
     * 应用当前间隔设置
     */
    fun applyInterval() {
        // Scales the level by about 1/30 to get seconds, e.g. level 60 gives 2.0 s and an interval
        // of 2000 ms.
        val i = workState.bitrateLevel * 0.033333335f
        workState.timelapseParams.intervalMills = (1000 * i).toLong()
        workState.timelapseParams.durationMills = 0
        
        CameraSettings.timeLapseMode = TimeLapse.NORMAL
        CameraSettings.timeLapseIntervalSec = i
    }
    
    /** A track preview runs: the gimbal drives through the points. */
    var isPreviewing = false

    /** A time-lapse with a track is being shot. */
    var isShooting = false

    val isRunning: Boolean
        get() = isShooting

    /** A point append was sent; cleared when the gimbal answers (CameraActivityKt). */
    var isAddingPoint = false

    var isAppending: Boolean
        get() = isAddingPoint
        set(value) {
            isAddingPoint = value
        }

    /** The track points the screen keeps (shared with TimelapseViewController). */
    val trackPoints: SparseArray<Any>
        get() = cameraActivityKt.timelapseView.trackPoints

    val trackView: TimelapseTrackView
        get() = cameraActivityKt.timelapseView.trackView

    fun setControlsEnabled(enabled: Boolean) {
        cameraActivityKt.timelapseView.setTrackEnabled(enabled)
    }

    fun setEditable(editable: Boolean) = setControlsEnabled(editable)

    fun refreshTrackState() {
        cameraActivityKt.timelapseView.updateBottomView()
    }

    fun refreshPoints() = refreshTrackState()

    fun checkTrackModeAvailable(): Boolean = cameraActivityKt.timelapseView.isTrackAvailable

    /**
     * Asks the gimbal to run through the stored points; it reports each ARRIVAL and a final EXIT
     * (which calls exitPreview). Waits at most 10 s a point, then ends the preview itself.
     */
    suspend fun previewTrackPoints() {
        val count = trackPoints.size()
        sendTimelapseFrame(PREVIEW, count)
        var waited = 0L
        val limit = 10_000L * maxOf(count, 1)
        while (isPreviewing && waited < limit) {
            delay(100L)
            waited += 100L
        }
        if (isPreviewing) {
            a4_2.n("TimelapseModule", "previewTrackPoints: no EXIT after ${waited}ms")
            exitPreview()
        }
    }

    /** Stops a running preview on the gimbal and gives the controls back. */
    fun stopPreview() {
        sendTimelapseFrame(EXIT, 0)
        exitPreview()
    }

    /** The preview is over (gimbal EXIT): clears the flag and re-enables the controls. */
    fun exitPreview() {
        isPreviewing = false
        trackView.setSelectedPosition(-1)
        setControlsEnabled(true)
        refreshTrackState()
    }

    /** The gimbal finished the time-lapse. */
    fun finish() {
        isShooting = false
        isAddingPoint = false
        setControlsEnabled(true)
        refreshTrackState()
    }

    /** The time-lapse was stopped, by the user or at its set duration: back to the idle state. */
    fun reset() {
        // the shot is over: the shutter starts the next one (a user stop has already cleared it)
        cameraActivityKt.isRecording = false
        cameraActivityKt.cameraConfig.flashSupported = false // and the shot flag, as the open-ended stop clears it
        isShooting = false
        isPreviewing = false
        isAddingPoint = false
        trackView.setSelectedPosition(-1)
        setControlsEnabled(true)
        refreshTrackState()
    }

    private fun sendTimelapseFrame(subCommand: Int, value: Int) {
        val payload = byteArrayOf(subCommand.toByte(), HexUtils.toByte(0), HexUtils.toByte(0), 0, HexUtils.toByte(value))
        val frame = if (o_2.z()) AppHelper.packExtended(payload) else AppHelper.pack(payload)
        ByteUtils.toHexString(frame, false)
        BleScannerHolder.instance.write(frame)
    }

    companion object {
        /** Time-lapse sub-commands: 102 leaves (EXIT), 104 runs the track preview. */
        private const val EXIT = 102
        private const val PREVIEW = 104

        /**
         * 发送BLE数据包的静态方法
         * 
         * @param packetSize 数据包大小
         * @param packetId 数据包ID
         */
        @JvmStatic
        fun sendPacket(packetSize: Int, packetId: Int) {
            // Both size arguments are packetSize + 1, e.g. 20 gives 21.
            val packetData = BleCommandCodec.encode(packetId, 0, packetSize + 1, packetSize + 1)
            
            ByteUtils.toHexString(packetData, false)
            
            BleScannerHolder.instance.write(packetData)
        }
    }
}

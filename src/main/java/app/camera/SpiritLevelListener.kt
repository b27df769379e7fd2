/*
 * Detects when the device comes to rest after moving, from accelerometer readings, and then posts
 * a task to the camera activity. Each reading is truncated to whole units and compared with the
 * previous one; a jump above 1.4 marks moving, and a settled stretch longer than one second after
 * that fires the rest event once. Setting recordStatus to STATIC makes the next reading restart
 * the timer without measuring movement.
 */
package app.camera

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraActivityTask
import com.velronor.moudle.camera.bean.PatternType
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.sqrt

class SpiritLevelListener : SensorEventListener {

    private var lastX = 0
    private var lastY = 0
    private var lastZ = 0

    /**
     * Time in ms when the current settled stretch began; isStatic is true while that stretch
     * awaits its one-second check.
     */
    private var stillSince = 0L
    private var isStatic = false

    private val STATIC = 0x10

    private var mstatus = 0

    /**
     * Receives the rest event; when null, detection still runs but nothing is posted.
     */
    internal var cameraActivity: CameraActivityKt? = null

    var sensorManager: SensorManager? = null
    var sensorThread: HandlerThread? = null
    var sensorHandler: Handler? = null

    /** Motion state: 0x10 still, 0x11 moving. */
    var recordStatus: Int
        get() = mstatus
        set(value) {
            mstatus = value
        }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER &&event.sensor.type != Sensor.TYPE_MAGNETIC_FIELD) return
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Truncation means 9.8 to 9.1 counts as no change, while 9.9 to 10.0 counts as 1.
                val newX = event.values[0].toInt()
                val newY = event.values[1].toInt()
                val newZ = event.values[2].toInt()

                val time = Calendar.getInstance().getTimeInMillis()
                if (mstatus != STATIC) {
                    val dx = abs(lastX - newX)
                    val dy = abs(lastY - newY)
                    val dz = abs(lastZ - newZ)
                    val distance = sqrt((dx * dx + dy * dy + dz * dz).toDouble())
                    // Example: deltas (1,1,0) give about 1.414 and mark moving; (1,0,0) gives 1
                    // and counts as settled.
                    if (distance > 1.4) {
                        mstatus = 0x11
                    } else {
                        // Only the first settled reading after movement starts the timer, so later
                        // settled readings keep the earlier start.
                        if (mstatus == 0x11) {
                            stillSince = time
                            isStatic = true
                        }

                        // isStatic is cleared here so the event fires once per settle; new
                        // movement is needed to arm it again.
                        if (isStatic && time - stillSince > 1000) {
                            isStatic = false
                            //触发静止事件
                            a4_2.n("SpiritLevelHelper", "onSensorChanged: ")
                            cameraActivity?.let {
                                val momentRecorder = it.cameraController
                                a4_2.n(
                                    "CameraActivityKt",
                                    "onDeviceReStatic: isMomentRecording = " + (momentRecorder?.isRunning == true) +
                                        ", mPatternType = " + it.mPatternType
                                )
                                val activityHandler = it.mHandler
                                // In PANORAMA the event is skipped while the recorder is running;
                                // other patterns post regardless of recording.
                                if (activityHandler != null &&
                                    (momentRecorder?.isRunning != true || it.mPatternType != PatternType.PANORAMA)
                                ) {
                                    if (it.mPatternType == PatternType.PICTURE) {
                                        // The picture task is skipped, not deferred, while focus
                                        // is adjusting; another attempt needs new movement.
                                        if (it.mCameraPresenter.cameraController?.isFocusAdjusting() == true) {
                                            Log.w("CameraActivityKt", "onDeviceReStatic: focusDisance is adjusting!")
                                        } else {
                                            it.mHandler!!.post(CameraActivityTask(9, it))
                                        }
                                    } else {
                                        activityHandler.post(CameraActivityTask(10, it))
                                    }
                                }
                            }
                        }
                        // Leaving 0x11 here keeps the next settled reading from resetting the
                        // timer start.
                        mstatus = 0x12
                    }

                } else {
                    stillSince = time
                    mstatus = 0x12
                }

                //记录最近的数据
                lastX = newX
                lastY = newY
                lastZ = newZ
            }

            Sensor.TYPE_MAGNETIC_FIELD -> {

            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}

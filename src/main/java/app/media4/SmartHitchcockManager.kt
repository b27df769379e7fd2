/*
 * Adjusts the camera zoom ratio from the width of a tracked object's rectangle, keeping zoom state
 * that two synchronized methods share. setMode picks the direction while the feature is disabled:
 * zoom-in mode starts at ratio 4 and the other mode at 1. Once enabled, updateObjectRect records a
 * baseline rectangle and compares each later rectangle's width to it. currentZoom follows that
 * width ratio, while targetZoom eases toward currentZoom over elapsed time and is sent to the
 * view's setZoomRatio. The view also gets state changes when the object drifts too far the wrong
 * way.
 */
package app.media4

import android.graphics.RectF
import android.util.Log
import android.util.Size
import com.velronor.moudle.camera.activity.CameraActivityController
import com.velronor.moudle.camera.bean.SmartHitchcockState
import java.util.Timer

class SmartHitchcockManager {
    var zoom = 0F
    var targetZoom = 0F
    var currentZoom = 0F
    var previewSize: Size? = null
    var enabled = false
    @JvmField
    var view: CameraActivityController? = null
    var timer: Timer? = null
    var listener: ZoomRampTask? = null
    var lastUpdateTime: Long = 0
    @JvmField
    var mode = 0
    var objectRect: RectF? = null
    /*** This has to be called when a new object is detected to adapt the zoom level */
    @Synchronized
    fun updateObjectRect(rect: RectF) {
        // setMode only works while enabled is false, so the mode has to be chosen before enabling.
        if (!enabled || previewSize == null)  return
        // objectRect is set only here, while null, so every later call compares against this first
        // rectangle's width.
        if (objectRect == null) {
            objectRect = rect
            if (mode == MODE_IN) {
                zoom = 4F
                currentZoom = 4F
                targetZoom = 4F
            } else {
                zoom = 1F
                currentZoom = 1F
                targetZoom = 1F
            }
            lastUpdateTime = System.currentTimeMillis()

            Log.d("SmartHitchcockManager", "updateObjectRectF: objectRectF $rect")
        } else {
            val previousWidth: Float = objectRect!!.width()
            val currentWidth: Float = rect.width()
            view?.let {
                when (mode) {
                    MODE_IN -> {
                        // Example: targetZoom 4, baseline width 100, new width 125 give 4 - 1 +
                        // 0.8 = 3.8; with currentZoom 4 the difference is -0.2, so currentZoom
                        // becomes 3.8 and the state returns to NORMAL.
                        val calcMinZoom = Math.max(targetZoom - 1F + previousWidth / currentWidth, 1F)
                        if (calcMinZoom - currentZoom < -0.025) {
                            currentZoom = if (1F - calcMinZoom >= 0F) 1F else calcMinZoom
                            it.onSmartHitchcockStateChanged(SmartHitchcockState.NORMAL)
                        } else if (calcMinZoom - currentZoom > 0.1) {
                            it.onSmartHitchcockStateChanged(SmartHitchcockState.MOVING_ERROR_FROWARD)
                        }
                        if (currentZoom < targetZoom) {
                            // Move towards the current zoom in proportion to the elapsed seconds
                            val elapsed = (System.currentTimeMillis() - lastUpdateTime) / 1000F
                            // Example: currentZoom 3.8, targetZoom 4, 0.5 s elapsed give max(4 -
                            // 0.1, 3.8) = 3.9; after more than one second the max clamps
                            // targetZoom to currentZoom.
                            targetZoom = Math.max(((currentZoom - targetZoom) * 1.0 * elapsed + targetZoom).toFloat(), currentZoom)
                            it.setZoomRatio(targetZoom)
                            lastUpdateTime = System.currentTimeMillis()
                        }
                    }
                    MODE_OUT -> {
                        // Example: targetZoom 1, baseline width 100, new width 80 give 1.25; with
                        // currentZoom 1 the gap 0.25 sets currentZoom to 1.25, and after 0.4 s
                        // targetZoom eases to 1.1.
                        val calcMaxZoom = Math.min(targetZoom - 1F + previousWidth / currentWidth, 4F)
                        Log.d("SmartHitchcockManager", "updateObjectRectF: $calcMaxZoom\t$targetZoom\t$currentZoom, $rect")
                        if (calcMaxZoom - currentZoom > 0.025) {
                            currentZoom = if (4F - calcMaxZoom <= 0F) 4F else calcMaxZoom
                            it.onSmartHitchcockStateChanged(SmartHitchcockState.NORMAL)
                        } else if (calcMaxZoom - currentZoom < -0.1) {
                            it.onSmartHitchcockStateChanged(SmartHitchcockState.MOVING_ERROR_BACK_OFF)
                        }
                        if (currentZoom > targetZoom) {
                            // Move towards the current zoom in proportion to the elapsed seconds
                            val elapsed = (System.currentTimeMillis() - lastUpdateTime) / 1000F
                            targetZoom = Math.min(((currentZoom - targetZoom) * 1.0 * elapsed + targetZoom).toFloat(), currentZoom)
                            it.setZoomRatio(targetZoom)
                            lastUpdateTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }
    }
    @Synchronized
    fun setMode(mode: Int) {
        // Without a view the mode is still stored but zoom is not; values other than MODE_IN and
        // MODE_OUT only stop capture.
        if (enabled) return
        this.mode = mode
        view?.run {
            stopCapture()
            if (MODE_IN == mode) {
                setZoomRatio(4F)
                zoom = 4F
            } else if (MODE_OUT == mode) {
                setZoomRatio(1F)
                zoom = 1F
            }
        }
    }

    companion object {
        private const val MODE_IN = 1
        private const val MODE_OUT = 2
    }
}

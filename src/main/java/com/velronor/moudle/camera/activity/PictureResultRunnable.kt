/*
 * Runnable carrying one of two camera callbacks, chosen by which public constructor built it. Mode
 * 0 advances a multi-step capture sequence on a CameraActivityKt. Mode 1 decodes captured image
 * bytes into a Bitmap and passes it to the CameraController's listener.
 */
package com.velronor.moudle.camera.activity

import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import com.calvetec.camera2.camera.CameraController
import app.moment.BaseMoment
import app.moment.CaptureRequestData

/**
 * mode selects the branch in run; target and payload are stored as Any and cast back there, so
 * each constructor fixes which types they hold.
 */
class PictureResultRunnable private constructor(
    private val mode: Int,
    private val target: Any,
    private val payload: Any?,
    private val success: Boolean,
    private val index: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (!success) {
                    Log.w("CameraActivityKt", "onCameraFileResult: handlePictures failed")
                } else {
                    val momentRequestData = target as CaptureRequestData
                    val app = payload as CameraActivityKt
                    // On the step equal to lastIndex the sequence ends and its hint views and
                    // panorama state are reset; on any earlier step the controller captures the
                    // next one. Either way the step index is recorded.
                    if (index == momentRequestData.lastIndex) {
                        app.tipView!!.visibility = View.GONE
                        app.stepCounterView?.visibility = View.GONE
                        app.resetPanoramaSplice()
                        app.cameraConfig.hintCapturing = false
                    } else {
                        app.cameraController?.captureNext()
                    }
                    app.setCurrentStepIndex(index)
                }
            }

            else -> {
                val deviceController = target as CameraController
                val opts = BitmapFactory.Options()
                // With inScaled false, the bitmap keeps the pixel size of the bytes, with no
                // density scaling.
                opts.inScaled = false
                val bs = payload as ByteArray
                val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size, opts)
                bitmap?.let {
                    // success and index are passed to the listener unchanged.
                    deviceController.listener?.onBitmapCaptured(it, success, index)
                } ?: run {
                    Log.w("d", "takePictureRequest: null bitmap!!")
                }
            }


        }
    }

    constructor(target: CameraController, payload: ByteArray?, success: Boolean, index: Int) :
            this(1, target, payload, success, index)

    constructor(
        success: Boolean,
        index: Int,
        target: BaseMoment,
        payload: CameraActivityKt
    ) : this(0, target, payload, success, index)
}

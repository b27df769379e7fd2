/*
 * Copies an ARGB_8888 pixel buffer into a bitmap and routes it by mode. Mode 0 builds a preview
 * image at display size, crops or scales it to a side set by bitrateKbps, optionally rotates it,
 * and posts it to the presenter's activity on the UI thread. Any other mode reads input-sized
 * pixels and hands the result to the capture presenter on the IO dispatcher.
 */
package app.render2

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.appcompat.app.h0_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
import com.calvetec.camera2.camera.CameraConstants
import com.calvetec.camera2.impl.CameraPresenter
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageProcessTask(
    val camera: RenderManager,
    val buffer: ByteBuffer,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val manager = this.camera
                val cameraPresenter = manager.presenter
                val width = manager.displayWidth
                val height = manager.displayHeight
                val buffer = this.buffer
                // Returns before allocating anything when there is no preview surface.
                if (cameraPresenter.previewSurface == null) {
                    return
                }

                val createBitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The buffer must hold at least width*height*4 bytes from its position, or
                // copyPixelsFromBuffer throws.
                createBitmap.copyPixelsFromBuffer(buffer)
                // Both dimensions passed to r3_2.t are the same value, min(bitrateKbps, width,
                // height): for a 1080x1920 display, bitrateKbps 720 gives 720 and 2000 gives 1080.
                val mirror = r3_2.E(
                    if (CameraConstants.bitrateKbps > Math.min(
                            width,
                            height
                        )
                    ) r3_2.t(
                        createBitmap,
                        Math.min(width, height),
                        Math.min(width, height)
                    ) else r3_2.t(
                        createBitmap,
                        CameraConstants.bitrateKbps,
                        CameraConstants.bitrateKbps
                    ),
                    false,
                    true
                )
                val rotationIndex = CameraConstants.rotationIndex
                // A 90-degree turn is applied only when rotationIndex is neither 90 nor 270, for
                // example 0 or 180.
                val bitmap = if (rotationIndex != 270 && rotationIndex != 90) r3_2.l0(
                    mirror,
                    90.0f
                ) else mirror

                // The full-size source is recycled only after the derived bitmaps are built from
                // it.
                createBitmap.recycle()

                // config!! throws if the presenter has no config.
                if (cameraPresenter.config!!.capturing) {
                    cameraPresenter.resetCaptureState()
                }
                // The surface is checked again right before posting, so a surface cleared during
                // the work drops the frame.
                if (cameraPresenter.previewSurface != null) {
                    val ac = cameraPresenter.activity
                    ac?.runOnUiThread(h0_2(21, cameraPresenter, bitmap))
                }
            }

            else -> {
                val manager = this.camera
                val buffer = this.buffer
                SystemClock.elapsedRealtime()
                val bitmap =
                    Bitmap.createBitmap(manager.inputWidth, manager.inputHeight, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(buffer)
                
                val mirror = r3_2.E(bitmap, false, true)
                try {
                    // Recycling failures are printed and do not stop the handoff.
                    bitmap.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // clear() only resets position and limit so the buffer can be refilled; the bytes
                // stay.
                buffer.clear()
                val captureSink = manager.captureSink
                a4_2.n(
                    "CameraPresenterImpl",
                    "onImageComplete: isNeedFlip is false, rotate = " + CameraConstants.getRotationDegrees()
                )
                // Throws ClassCastException if the sink's target is not a CameraPresenter.
                val presenter = captureSink.target as CameraPresenter
                CoroutineScope(Dispatchers.IO).launch {
                    presenter.processBitmap(mirror, false, CameraConstants.getRotationDegrees())
                }
                SystemClock.elapsedRealtime()
            }
        }
    }
}

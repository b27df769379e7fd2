/*
 * Connects a TextureView's surface lifecycle to the presenter. When a texture appears, it is sized
 * to the presenter's preview dimensions and handed over, and after a 100 ms delay on the main
 * thread the session is restarted if it is not configured. When the texture is destroyed, it is
 * detached from the presenter, the camera loader and the preview holder.
 */
package com.calvetec.camera2.impl

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.TextureView
import com.google.android.gms.internal.measurement.a4_2.n as debug
import com.google.android.gms.internal.measurement.a4_2.Y as warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreviewSurfaceListener(val presenter: CameraPresenter) :
    TextureView.SurfaceTextureListener {
    init {
        Matrix()
    }

    /**
     * Identity hash included in every log line, used to tell listener instances apart.
     */
    val instanceId = hashCode()

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        debug("CameraPresenterImpl", "[instance $instanceId] onSurfaceTextureAvailable: E width = $width, height = $height")
        warn("CameraPresenterImpl",
            "[instance $instanceId] onSurfaceTextureAvailable: from here start real camera preview procedure!"
        )
        // The buffer follows the presenter's preview size; the view's width and height are only
        // logged.
        surfaceTexture.setDefaultBufferSize(presenter.previewWidth, presenter.previewHeight)
        presenter.setPreviewSurface(surfaceTexture)
        CoroutineScope(Dispatchers.Main).launch {
            // The check waits 100 ms after the surface was handed over before looking at the
            // session state.
            delay(100)
            runCatching {
                // With no camera loader, the !! throws inside runCatching, which swallows it, so
                // no restart happens.
                val isSessionConfigured: Boolean = presenter.cameraLoader?.isSessionConfigured()!!
                debug("CameraPresenterImpl", "[instance $instanceId] onSurfaceTextureAvailable: isSessionConfigured = $isSessionConfigured")
                if (!isSessionConfigured) {
                    presenter.restartSession()
                }
            }
        }
        debug("CameraPresenterImpl", "[instance $instanceId] onSurfaceTextureAvailable: X")
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        debug("CameraPresenterImpl", "[instance $instanceId] onSurfaceTextureSizeChanged: $surfaceTexture, $width, $height")
        // The buffer is re-sized to the preview dimensions on every view size change, keeping it
        // independent of the view's size.
        surfaceTexture.setDefaultBufferSize(presenter.previewWidth, presenter.previewHeight)
        presenter.viewportWidth
        presenter.viewportHeight
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        debug("CameraPresenterImpl", "[instance $instanceId] onSurfaceTextureDestroyed: $surfaceTexture")
        // The surface is detached from the presenter, the loader and the preview holder, in that
        // order.
        presenter.setPreviewSurface(null)
        presenter.cameraLoader?.removeSurface(surfaceTexture)
        presenter.previewHolder.onSurfaceDestroyed(surfaceTexture)
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // callback.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}

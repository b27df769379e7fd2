/*
 * Keeps the latest SurfaceTexture of a TextureView for BeginnerGuideFragment. Availability and
 * size changes store the surface, availability then asks the fragment to play the step video, and
 * destruction clears the reference.
 */
package app.camera.ui

import android.graphics.SurfaceTexture
import android.view.TextureView

class PreviewSurfaceListener(
    private val owner: BeginnerGuideFragment,
    private val rotationType: Int
) : TextureView.SurfaceTextureListener {

    /**
     * Volatile makes a surface written on one thread visible to any other thread that reads it.
     */
    @Volatile
    var surfaceTexture: SurfaceTexture? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        updateSurface(surface, width, height)
        // This runs after the surface is stored, so playStepVideo already sees a non-null
        // surfaceTexture.
        owner.playStepVideo()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceTexture = null
        // Returning true tells TextureView that it releases the SurfaceTexture itself, which is
        // why the reference is dropped first.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        updateSurface(surface, width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    fun updateSurface(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface // 保存surface引用
    }
}

/*
 * Plays one recorded segment in a loop on a TextureView through a single MediaPlayer. The class is
 * the view's SurfaceTextureListener, so it holds the current texture, while playSegmentedVideo
 * holds the current clip. Whichever of the two arrives second calls bindSurfaceAndPrepare, which
 * wraps the texture in a Surface, gives it to the player and prepares asynchronously; the prepared
 * callback starts playback. When the texture is destroyed, the texture reference is cleared and
 * playback stops, so the next available texture binds the same clip again.
 */
package app.camera.ui

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.Log
import android.view.Surface
import android.view.TextureView
import com.velronor.moment.bean.SegmentedVideo
import java.io.File

class PlayerSurfaceListener : TextureView.SurfaceTextureListener {

    val mediaPlayer = MediaPlayer()
    var segmentedVideo: SegmentedVideo? = null
    var surfaceTexture: SurfaceTexture? = null
    private var playerSurface: Surface? = null

    /**
     * Returns without doing anything until both a texture and a clip are set. The buffer is sized
     * to the clip's width and height, and the previous Surface is released only after the player
     * has switched to the new one.
     */
    fun bindSurfaceAndPrepare() {
        val surfaceTexture = surfaceTexture ?: return
        val segmentedVideo = segmentedVideo ?: return

        surfaceTexture.setDefaultBufferSize(segmentedVideo.width, segmentedVideo.height)
        val newSurface = Surface(surfaceTexture)
        mediaPlayer.setSurface(newSurface)
        playerSurface?.release()
        playerSurface = newSurface
        mediaPlayer.prepareAsync()
    }

    fun playSegmentedVideo(segmentedVideo: SegmentedVideo) {
        Log.d(LOG_TAG, "playSegmentedVideo: $segmentedVideo")
        // runCatching catches and drops any exception thrown inside this block, so the caller
        // never sees it.
        kotlin.runCatching {
            stopPlayback()

            val videoPath = segmentedVideo.videoPath
            val videoFile = File(videoPath)
            // A missing file ends the call after playback has already stopped, and segmentedVideo
            // keeps the previous clip.
            if (!videoFile.exists()) {
                return@runCatching
            }

            this.segmentedVideo = segmentedVideo
            // reset returns the player to its idle state so setDataSource is accepted after an
            // earlier clip; an error from reset is printed and setup continues.
            try {
                mediaPlayer.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mediaPlayer.setDataSource(videoPath)
            mediaPlayer.isLooping = true
            mediaPlayer.setOnPreparedListener { it.start() }
            if (surfaceTexture != null) {
                bindSurfaceAndPrepare()
            }
        }
    }

    fun stopPlayback() {
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d(LOG_TAG, "onSurfaceTextureAvailable: $surface, $width, $height")
        this.surfaceTexture = surface
        if (this.segmentedVideo != null) {
            bindSurfaceAndPrepare()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d(LOG_TAG, "onSurfaceTextureSizeChanged: $surface, $width, $height")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Log.d(LOG_TAG, "onSurfaceTextureDestroyed: $surface")
        this.surfaceTexture = null
        stopPlayback()
        // Returning true tells the TextureView that nothing renders into this texture after this
        // call.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // no op
    }

    companion object {
        private const val LOG_TAG = "PlayerSurfaceListener"
    }
}

/*
 * Adds a looping video texture to the filter pass, with the input sampled from unit 0 and the
 * latest decoded video frame from unit 1. Setting surfaceNeeded makes the next bindUniforms, on
 * the GL thread, create an external texture and SurfaceTexture and start a MediaPlayer decoding
 * into it. onFrameAvailable only flags each new frame under frameLock, and bindTexture latches it
 * with updateTexImage. play, stopPlayback and the frame flag all share frameLock.
 */
package camera.filter;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.HelperHolder;
import app.camera.Logger2;
import camera.gl.GlUtils;
import app.task.DispatchTask;

public final class VideoTextureFilter extends GlFilter implements SurfaceTexture.OnFrameAvailableListener {
    public final boolean looping;
    public int videoTextureLocation;
    /**
     * Set by a caller to request playback setup; bindUniforms clears it once setup has run.
     */
    public boolean surfaceNeeded;
    public SurfaceTexture surfaceTexture;
    public int videoTexture;


    public boolean playing;
    public boolean playerReady;
    public MediaPlayer mediaPlayer;
    public final Object frameLock;
    public boolean frameAvailable;


    public VideoTextureFilter(AppCompatActivity appCompatActivity) {
        super(appCompatActivity,
                GlUtils.vertexShaderPath(15),
                GlUtils.fragmentShaderPath(15));
        this.playing = false;
        this.playerReady = false;
        this.looping = true;
        this.surfaceNeeded = false;
        this.frameAvailable = false;
        this.frameLock = new Object();
        this.videoTexture = -1;
    }


    @Override
    public final void init() {
        super.init();
        this.videoTextureLocation = GLES20.glGetUniformLocation(this.program, "uTexture2");
    }

    @Override
    public final void bindUniforms() {

        if (this.surfaceNeeded) {
            // The texture and SurfaceTexture are created once; later requests reuse them and only
            // restart the player.
            if (this.videoTexture <= 0) {
                this.videoTexture = GlUtils.createOesTexture();
                int textureId = this.videoTexture;
                // Empty block: only takes Logger2's monitor.
                synchronized (Logger2.class) {
                }
                this.surfaceTexture = new SurfaceTexture(textureId);
                this.surfaceTexture.setOnFrameAvailableListener(this);
            }
            String v = null;
            play(v);
            this.surfaceNeeded = false;
        }

    }

    @Override
    public final void bindTexture(int textureId) {
        super.bindTexture(textureId);
        synchronized (this.frameLock) {
            if (this.frameAvailable && this.surfaceTexture != null) {
                // updateTexImage must run on the thread that owns the GL context, so the listener
                // only sets a flag and the latch happens here. Without this step the texture keeps
                // the previous frame.
                this.surfaceTexture.updateTexImage();
                this.frameAvailable = false;
            }
        }
        GLES20.glActiveTexture(33985);
        // 36197 is GL_TEXTURE_EXTERNAL_OES, the target a SurfaceTexture's texture is bound to.
        GLES20.glBindTexture(36197, this.videoTexture);
        GLES20.glUniform1i(this.videoTextureLocation, 1);
    }

    @Override
    public final void release() {
        super.release();
        this.stopPlayback();
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }
        if (this.videoTexture > 0) {
            GlUtils.deleteTexture(this.videoTexture);
            this.videoTexture = -1;
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this.frameLock) {
            this.frameAvailable = true;
        }
    }

    public final void play(String assetPath) {
        synchronized (this.frameLock) {
            try {
                // A player that is still playing is released before a new one is made, so one
                // player at a time decodes into the surface.
                if (this.playing && this.mediaPlayer != null) {
                    this.mediaPlayer.pause();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                    this.playing = false;
                }
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = new MediaPlayer();
                }
                DispatchTask ah = HelperHolder.helper;


                ah.setAssetDataSource(this.mediaPlayer, assetPath);


                surfaceTexture.setDefaultBufferSize(1920, 1080);
                Surface face = new Surface(this.surfaceTexture);

                this.mediaPlayer.setSurface(face);
                face.release();

                Logger2.logStep();

                // Kind 0 makes CompletionListener seek back and restart, since the constructor
                // fixes looping to true.
                this.mediaPlayer.setOnCompletionListener(new CompletionListener(this, 0));


                // prepare blocks until the source is ready, so the whole load runs under frameLock
                // and bindTexture waits on the same lock.
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                this.playing = true;
            } catch (Exception e) {
                e.printStackTrace();
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                this.playing = false;
            }
        }
        Logger2.logEnd();
    }

    public final void stopPlayback() {
        DispatchTask ah;
        synchronized (this.frameLock) {
            if (this.playing) {
                try {
                    this.mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The player is released even when stop throws.
                    this.mediaPlayer.release();
                }
                this.mediaPlayer = null;
                ah = HelperHolder.helper;

                try {
                    // Closes the asset descriptor the helper kept for the data source, then clears
                    // it so it is not closed twice.
                    AssetFileDescriptor descriptor = (AssetFileDescriptor) ah.target;
                    if (descriptor != null) {
                        descriptor.close();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                ah.target = null;
                this.playerReady = false;
                this.playing = false;
            }
        }
    }
}

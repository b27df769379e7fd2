package app.video.editor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.calvetec.hohempro.activity.videoeditor.egl.MyGLSurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.render.ActionCallback;
import encoder.EncoderState;

/**
 * The editor's hardware encoder thread. Messages: 0 starts an encode (arg1 width, arg2 height, obj
 * the EncoderCallback) into state.outputPath; 1 drains the encoder; 2 draws the render thread's
 * texture arg1 into the encoder as the next frame; 6 ends the running encode (obj true tells its
 * callback).
 */
public final class EncoderThread extends Thread {
    private static final String TAG = "EncoderThread";
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    public final EditVideoState state;
    public volatile Handler handler;
    private final Object readyLock = new Object();

    private MediaCodec codec;
    private MediaMuxer muxer;
    private int trackIndex = -1;
    private boolean muxerStarted;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private Surface inputSurface;
    private int program;
    private FloatBuffer quad;
    private int width;
    private int height;
    private int frameRate;
    private long frameIndex;
    private String outputPath;
    private EncoderCallback callback;

    public EncoderThread(EditVideoState state) {
        super("VideoEncoderThread");
        this.state = state;
    }

    /** Blocks until the thread's handler exists. */
    public void waitUntilReady() {
        synchronized (readyLock) {
            while (handler == null) {
                try {
                    readyLock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (readyLock) {
            handler = new Handler(Looper.myLooper(), this::handle);
            readyLock.notifyAll();
        }
        Looper.loop();
    }

    private boolean handle(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    start(msg.arg1, msg.arg2, (EncoderCallback) msg.obj);
                    break;
                case 1:
                    drain(false);
                    break;
                case 2:
                    drawFrame(msg.arg1);
                    break;
                case 6:
                    stopEncoding(Boolean.TRUE.equals(msg.obj));
                    break;
                default:
                    return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "message " + msg.what + " failed", e);
        }
        return true;
    }

    private void start(int width, int height, EncoderCallback callback) throws IOException {
        stopEncoding(false);
        VideoEncoderHolder holder = VideoEncoderHolder.instance;
        this.width = width;
        this.height = height;
        this.frameRate = EncoderState.frameRate > 0 ? EncoderState.frameRate : 30;
        this.outputPath = state.outputPath;
        this.callback = callback;

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 6);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = codec.createInputSurface();
        codec.start();
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        trackIndex = -1;
        muxerStarted = false;
        frameIndex = 0;

        // The encoder's context shares the render thread's textures.
        EGLContext shared = EGL14.EGL_NO_CONTEXT;
        ActionCallback renderCore = holder.eglCore;
        if (renderCore != null && renderCore.eglContext != null) {
            shared = renderCore.eglContext;
        } else if (callback != null && callback.config != null && callback.config.sharedContext != null) {
            shared = callback.config.sharedContext;
        }
        setUpEgl(shared);

        if (callback != null) {
            callback.onStarted(outputPath);
        }
        holder.current = callback;
        // From now on the preview's renderer hands every frame to this thread.
        MyGLSurfaceView view = holder.viewRef != null ? holder.viewRef.get() : null;
        if (view != null && view.renderer != null && callback != null) {
            view.setHardwareRecorder(callback.config);
        }
    }

    private void setUpEgl(EGLContext shared) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, count, 0) || configs[0] == null) {
            throw new RuntimeException("unable to find a recordable EGLConfig");
        }
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], shared, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        ActionCallback.checkEglError("eglCreateContext");
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], inputSurface, new int[]{EGL14.EGL_NONE}, 0);
        ActionCallback.checkEglError("eglCreateWindowSurface");
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        program = buildProgram();
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] ok = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, ok, 0);
        if (ok[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }

    private static int buildProgram() {
        int program = GLES20.glCreateProgram();
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private void drawFrame(int texture) {
        if (codec == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            return;
        }
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, frameIndex * 1_000_000_000L / frameRate);
        EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        frameIndex++;
        drain(false);
    }

    private void drain(boolean endOfStream) {
        if (codec == null) {
            return;
        }
        // At the end of the stream it waits up to about a second for the last buffers.
        int waits = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(bufferInfo, endOfStream ? 10_000L : 0L);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++waits > 100) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (!muxerStarted) {
                    trackIndex = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                }
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                boolean config = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (data != null && !config && bufferInfo.size > 0 && muxerStarted) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private void stopEncoding(boolean notify) {
        VideoEncoderHolder holder = VideoEncoderHolder.instance;
        MyGLSurfaceView view = holder.viewRef != null ? holder.viewRef.get() : null;
        if (view != null && view.renderer != null) {
            view.setHardwareRecorder(null);
        }
        if (codec == null) {
            return;
        }
        try {
            codec.signalEndOfInputStream();
            drain(true);
        } catch (Exception e) {
            Log.w(TAG, "stopEncoding: drain failed", e);
        }
        codec.stop();
        codec.release();
        codec = null;
        if (muxer != null) {
            if (muxerStarted) {
                try {
                    muxer.stop();
                } catch (IllegalStateException e) {
                    Log.w(TAG, "stopEncoding: muxer stop failed", e);
                }
            }
            muxer.release();
            muxer = null;
        }
        muxerStarted = false;
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            GLES20.glDeleteProgram(program);
            program = 0;
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
        }
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        EncoderCallback finished = callback;
        callback = null;
        if (holder.current == finished) {
            holder.current = null;
        }
        if (notify && finished != null) {
            finished.onStopped(outputPath);
        }
    }
}

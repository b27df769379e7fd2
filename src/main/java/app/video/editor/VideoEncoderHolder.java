package app.video.editor;

import android.opengl.EGLContext;

import com.calvetec.hohempro.activity.videoeditor.egl.MyGLSurfaceView;

import java.lang.ref.WeakReference;

import app.render.ActionCallback;

/**
 * Settings of the editor's next hardware encode (output file, size, frame rate, the preview view
 * whose renderer feeds it) and the EGL core of the render thread whose textures it encodes.
 */
public final class VideoEncoderHolder {
    public static final VideoEncoderHolder instance = new VideoEncoderHolder();

    public Object listener;
    public String outputPath;
    public int width;
    public int height;
    public int frameRate;
    public WeakReference<MyGLSurfaceView> viewRef;
    public EGLContext sharedContext;
    public EncoderConfig config;
    /** EGL core of the render thread, set when it starts drawing. */
    public volatile ActionCallback eglCore;
    /** Callback of the encode in progress, null when none runs. */
    public volatile EncoderCallback current;

    private VideoEncoderHolder() {
    }
}

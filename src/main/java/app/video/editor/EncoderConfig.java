package app.video.editor;

import android.opengl.EGLContext;

/**
 * Settings of one hardware encode: the callback the encoder thread reports to and the EGL context
 * whose textures the encoder reads. The renderer holds it while frames go to the encoder.
 */
public final class EncoderConfig {
    public EncoderCallback callback;
    public EGLContext sharedContext;
}

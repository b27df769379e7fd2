package util;

import android.opengl.GLES20;
import android.util.Log;

/** Logs the pending OpenGL error after a failed shader or program step. */
public final class GlLogger {
    private GlLogger() {
    }

    public static void logError() {
        int error = GLES20.glGetError();
        Log.e("GlUtil", "GL error: 0x" + Integer.toHexString(error));
    }
}

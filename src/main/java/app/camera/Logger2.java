package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Shared helpers of the camera, BLE and Compose screens: text logs under a tag, GL error checks,
 * frame-rate logs, dp conversion, bitmap scaling and string resources read inside a composition.
 * The calls without arguments mark a step of a flow and log it at VERBOSE.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";
    private static volatile Logger2 instance;

    private static int fpsFrames;
    private static long fpsStart;

    private Logger2() {
    }

    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isLoggable() {
        return isDebug();
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    private static void step(String name) {
        Log.v(TAG, name);
    }

    public static void trace() {
        step("trace");
    }

    public static void flush() {
        step("flush");
    }

    public static void verbose() {
        step("verbose");
    }

    public static void logW() {
        step("logW");
    }

    public static void logEvent() {
        step("event");
    }

    public static void logStep() {
        step("step");
    }

    public static void logEnd() {
        step("end");
    }

    public static void logRecordEvent() {
        step("record event");
    }

    public static void prepareLayout() {
        step("prepareLayout");
    }

    public static void traceDrawTime() {
        step("draw");
    }

    public static void traceTransform() {
        step("transform");
    }

    public static void onMediaScanned() {
        step("media scanned");
    }

    public static void clear() {
        step("clear");
    }

    public static void resetTracking() {
        step("resetTracking");
    }

    /** Restarts the frame-rate count of {@link #printFps()}. */
    public static synchronized void reset() {
        fpsFrames = 0;
        fpsStart = 0;
    }

    /** Counts one frame; once a second logs the frames per second seen since the last log. */
    public static synchronized void printFps() {
        long now = SystemClock.elapsedRealtime();
        if (fpsStart == 0) {
            fpsStart = now;
        }
        fpsFrames++;
        long elapsed = now - fpsStart;
        if (elapsed >= 1000) {
            Log.d(TAG, "fps = " + (fpsFrames * 1000f / elapsed));
            fpsFrames = 0;
            fpsStart = now;
        }
    }

    /** Logs every pending GL error. */
    public static void checkGlError() {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "glError 0x" + Integer.toHexString(error));
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** Scales the bitmap to the given width, keeping its aspect ratio. */
    public static Bitmap resize(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The string of a resource, read from the composition's context. */
    public static String stringResource(int id, Composer composer) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        return context.getResources().getString(id);
    }

    public static String getString(int id, Composer composer) {
        return stringResource(id, composer);
    }
}

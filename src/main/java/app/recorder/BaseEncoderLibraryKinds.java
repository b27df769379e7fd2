package app.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import actions.ActionCallback;

import app.callback.MultiCallback;

import com.google.android.gms.internal.measurement.a4_2;

import gopro.ConfirmDialog;
import gopro.GoproTouchListener;

import java.io.IOException;

import output.CompletionCallback;

import tasks.AudioDownloadTask;
import tasks.FrameSource;
import tasks.TaskRunnable;
import tasks.TrackInfo;

/**
 * The shrinker merged three base classes into BaseEncoder: the recorder's MediaCodec encoder base
 * (now app.recorder.BaseEncoder), the gallery's page base (now page.BasePage) and
 * media3's frame-input texture manager, which is this library code under shrunk names. It stays
 * out of the build; the library does this work itself.
 *
 * Fields depend on the constructor. lock holds a MultiCallback, View, float array or plain
 * monitor; callback an EncoderCallback, int array or TaskRunnable; target a Context, g_2 or
 * MediaCodec. Methods cast them, so use each only with its matching constructor.
 */
public abstract class BaseEncoderLibraryKinds implements AudioSource, AudioDownloadTask {
    public Object callback;
    public Object lock;
    public Object target;

    public BaseEncoderLibraryKinds(int count) {
        // Two floats and one int per entry. Example: count 4 gives 8 floats and 4 ints.
        lock = new float[count * 2];
        callback = new int[count];
    }

    public BaseEncoderLibraryKinds(androidx.media3.exoplayer.g_2 target) {
        this.target = target;
        lock = new Object();
    }

    public Surface getInputSurface() {
        throw new UnsupportedOperationException();
    }

    public abstract void initialize();

    public abstract void stop();

    public abstract void pause();

    @Override
    public void postFrameCallback() {
        // Valid only when target holds a g_2.
        TaskRunnable runnable = new TaskRunnable(this, 5);
        ((androidx.media3.exoplayer.g_2) target).b(runnable);
    }

    public void onFrameDrawn(GoproTouchListener listener) {
    }

    public abstract int getFrameCount();

    public void queueFrame(GoproTouchListener listener) {
        throw new UnsupportedOperationException();
    }

    public abstract void start();

    public void renderFrame(int a, long b) {
        throw new UnsupportedOperationException();
    }

    public abstract void finish();

    public abstract void reset();

    public abstract void release();

    public void setTrackInfo(TrackInfo info) {
        throw new UnsupportedOperationException();
    }

    public void encodeBitmap(Bitmap bitmap, GoproTouchListener event, ActionCallback callback) {
        throw new UnsupportedOperationException();
    }

    public void removeCallbacks() {
        // callback is read here and written in setPendingRunnable under the same lock.
        synchronized (lock) {
            TaskRunnable runnable = (TaskRunnable) callback;
            if (runnable != null) {
                ((androidx.media3.exoplayer.g_2) target).c(runnable);
            }
        }
    }

    @Override
    public void onStateChanged(ConfirmDialog dialog) {
        // do nothing by default
    }

    public void setPendingRunnable(TaskRunnable runnable) {
        synchronized (lock) {
            callback = runnable;
        }
    }

    public abstract void setOutputConsumer(CompletionCallback consumer);

    public abstract void setSource(FrameSource source);
}

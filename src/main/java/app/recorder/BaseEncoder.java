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
 * Fields depend on the constructor. lock holds a MultiCallback, View, float array or plain
 * monitor; callback an EncoderCallback, int array or TaskRunnable; target a Context, g_2 or
 * MediaCodec. Methods cast them, so use each only with its matching constructor.
 */
public abstract class BaseEncoder implements AudioSource, AudioDownloadTask {
    public Object callback;
    public Object lock;
    public Object target;

    public BaseEncoder(Context target) {
        this.target = target;
        lock = createView();
    }

    public BaseEncoder() {
        // Mode 0 ties the codec callback to this encoder. prepare installs it only when lock holds
        // a MultiCallback.
        callback = new EncoderCallback(this, 0);
    }

    public BaseEncoder(int count) {
        // Two floats and one int per entry. Example: count 4 gives 8 floats and 4 ints.
        lock = new float[count * 2];
        callback = new int[count];
    }

    public BaseEncoder(androidx.media3.exoplayer.g_2 target) {
        this.target = target;
        lock = new Object();
    }

    public Surface getInputSurface() {
        throw new UnsupportedOperationException();
    }

    public abstract void initialize();

    public abstract void onReady();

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

    public abstract View createView();

    public void onEncoderConfigured(MediaCodec codec) {
    }

    public abstract MediaFormat createMediaFormat();

    public abstract boolean usesSurfaceInput();

    public abstract void release();

    public void setTrackInfo(TrackInfo info) {
        throw new UnsupportedOperationException();
    }

    public void encodeBitmap(Bitmap bitmap, GoproTouchListener event, ActionCallback callback) {
        throw new UnsupportedOperationException();
    }

    public void prepare() {
        a4_2.n("BaseEncoder", "prepare: E");
        Looper looper = Looper.myLooper();
        // setCallback without a Handler delivers on this thread's Looper. The thread therefore
        // needs its own Looper and must not be the main thread.
        if (looper == null || looper == Looper.getMainLooper()) {
            throw new IllegalStateException("should prepare in bg thread");
        }

        // A second prepare throws. release must clear target before preparing again.
        if ((MediaCodec) target != null) {
            throw new IllegalStateException("encoder prepared!");
        }
        MediaFormat slideMediaFormat = createMediaFormat();
        a4_2.n("BaseEncoder", "prepare: create media format = " + slideMediaFormat);

        String type = slideMediaFormat.getString(MediaFormat.KEY_MIME);
        a4_2.n("BaseEncoder", "createEncoder: type = " + type + "; codecName = null");
        MediaCodec codec;
        try {
            a4_2.Y("BaseEncoder", "createEncoder: create encoder by name failed! Then create encoder by type");
            codec = MediaCodec.createEncoderByType(type);
        } catch (IOException e2) {
            throw new RuntimeException(e2);
        }
        String name = codec.getName();
        a4_2.n("BaseEncoder", "prepare: codecName = " + name);
        // setCallback must come before configure for async mode. Without a MultiCallback the codec
        // gets no callback.
        if ((MultiCallback) lock != null) {
            MediaCodec.Callback codecCallback = (EncoderCallback) callback;
            codec.setCallback(codecCallback);
            a4_2.n("BaseEncoder", "prepare: set codecCallback = " + codecCallback);
        }

        try {
            codec.configure(slideMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The hook runs between configure and start, where an input surface can still be
            // created.
            onEncoderConfigured(codec);
            codec.start();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
        target = codec;
        a4_2.n("BaseEncoder", "prepare: X");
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

    public void attachCallback(Object callback) {
        Context mCont = (Context) target;
        // A finishing Activity keeps its old callback, and onReady is not called.
        if (mCont instanceof Activity && ((Activity) mCont).isFinishing()) {
            return;
        }
        this.callback = callback;

        onReady();
    }
}

package app.media5;

import android.graphics.Typeface;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.widget.ImageView;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.firebase.messaging.u_2;
import com.velronor.moudle.camera.view.MomentPlayView;
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView;

import threading.l_2;
import app.media2.ImageViewUtils;
import m1.f_2;
import media.recorder.EncoderBase;
import media.recorder.SampleWriter;
import media.recorder.VideoRecorder;
import app.camera.state.MobileTimeDelayDialog;
import app.camera.state.MomentPlayDialog;
import y1.n_2;
import y2.BleScanTimerTask;
import y2.ResultHandler;
import y2.TaskListener;
import media2.HwAudioPlayer;
import media2.PlaybackParams;
import audio.AudioDecoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;

/**
 * Library jobs that the shrinker merged into BackgroundTask: media3 UI's time-bar and control-view
 * updates, EmojiCompat's font metadata load, and a timer and result job from a library package
 * (y2) that nothing in the app builds. They read private members of the libraries under shrunk
 * names, so this file stays out of the build; the libraries do this work themselves.
 */
public final class BackgroundTaskLibraryKinds implements Runnable {
    public final int taskId;
    public final Object target;

    public BackgroundTaskLibraryKinds(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Loads data through n_2Var.a() and reports it to callback e. Nothing happens if e is null at
     * the start.
     */
    private final void loadEmojiMetadata() {
        n_2 n_2Var = (n_2) this.target;
        synchronized (n_2Var.a) {
            if (n_2Var.e == null) {
                return;
            }
        }
        try {
            f_2 a = n_2Var.a();
            int i = a.b;
            if (i == 2) {
                synchronized (n_2Var.a) {
                }
            }
            // Any status other than 0 becomes an exception and is reported through E instead of F.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            u_2 b;
            // The trace sections are closed in finally blocks so a throw doesn't leave them open.
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                e0.o_2.a("TypefaceCompat.createFromFontInfo");
                Typeface j;
                try {
                    j = h1.b_2.l.j(n_2Var.l, new f_2[]{a}, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer D = l_2.D(n_2Var.l, a.l);
                if (D == null || j == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    b = new u_2(j, ei.a_2.G(D));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The lock was released during loading, so e is read again and may now be null.
            synchronized (n_2Var.a) {
                l_2 callback = n_2Var.e;
                if (callback != null) {
                    callback.F(b);
                }
            }
            n_2Var.I();
        } catch (Throwable th) {
            synchronized (n_2Var.a) {
                l_2 callback2 = n_2Var.e;
                if (callback2 != null) {
                    callback2.E(th);
                }
            }
            n_2Var.I();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                int i = DefaultTimeBar.P;
                ((DefaultTimeBar) this.target).a(false);
                return;
            case 1:
                float[] fArr = PlayerControlView.S0;
                ((PlayerControlView) this.target).m();
                return;
            case 7:
                loadEmojiMetadata();
                return;
            case 8:
                BleScanTimerTask bleScanTimerTask = (BleScanTimerTask) this.target;
                // The done flag makes this run once: notify, unregister from the owner, mark done.
                if (!bleScanTimerTask.done) {
                    TaskListener listener = bleScanTimerTask.listener;
                    if (listener != null) {
                        listener.onComplete(bleScanTimerTask.value);
                    }
                    bleScanTimerTask.owner.timerTasks.remove(bleScanTimerTask);
                    bleScanTimerTask.done = true;
                    return;
                }
                return;
            case 9:
                ((ResultHandler) this.target).handle(null);
                return;
        }
    }
}

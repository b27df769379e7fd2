package app.task3;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.media3.exoplayer.util.SntpClient;

import concurrent.NamedThreadFactory;

import emoji.EmojiLoader;

import media.StreamSource;

import app.recorder.ActionRunnable;

import threading.DpUtils;

/**
 * The type of target depends on the constructor: a latch with count 1, any object, or the
 * application context.
 */
public final class EmojiInitializer implements EmojiLoader {
    public final Object target;

    public EmojiInitializer() {
        this.target = new CountDownLatch(1);
    }

    public EmojiInitializer(Object obj) {
        this.target = obj;
    }

    /**
     * Keeps the application context, not the one passed in.
     */
    public EmojiInitializer(Context context) {
        this.target = context.getApplicationContext();
    }

    /**
     * Requires target to be a StreamSource. Uses -9223372036854775807 as the offset when the NTP clock
     * is not initialized.
     */
    public void applyTimeSetting() {
        StreamSource source = (StreamSource) this.target;
        long offset = SntpClient.isInitialized() ? SntpClient.getElapsedRealtimeOffsetMs() : -9223372036854775807L;
        source.timeOffset = offset;
        source.update(true);
    }

    @Override
    public void initialize(DpUtils dpUtils) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 2);
        // At most one worker and no core threads. An idle thread exits after 15 seconds, so
        // nothing keeps running after loading.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new ActionRunnable(this, dpUtils, threadPoolExecutor, 20));
    }
}

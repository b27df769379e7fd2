package app.task3;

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
 * Library code that the shrinker merged into EmojiInitializer: media3's DASH SNTP time callback and
 * emoji2's EmojiCompat font-loading initializer. The libraries do this work themselves; this copy
 * stays out of the build.
 */
public final class EmojiInitializerLibraryKinds implements EmojiLoader {
    public final Object target;

    public EmojiInitializerLibraryKinds(Object target) {
        this.target = target;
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

package app.task3;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

/**
 * The type of target depends on the constructor: a latch with count 1 (a task waiter counted down by
 * TaskCompletionHandler), any object, or the application context. Its library roles (media3's SNTP
 * time callback, EmojiCompat's font-loading initializer) are in EmojiInitializerLibraryKinds.
 */
public final class EmojiInitializer {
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
}

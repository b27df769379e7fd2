package android.support.v4.media.session;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * App helpers that the shrinker placed in this package (not media-session API): bitmap sizes for
 * the image memory cache.
 */
public final class f_2 {
    private f_2() {
    }

    /** Bytes the bitmap occupies in memory. */
    public static int r(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception ignored) {
                // falls through to the computed size
            }
        }
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    /** Whether the bitmap config is the hardware one. */
    public static boolean F(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }
}

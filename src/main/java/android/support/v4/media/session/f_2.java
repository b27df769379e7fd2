package android.support.v4.media.session;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.compose.runtime.Composer;

import com.velronor.ui.binddevice.BindStatus;

import kotlin.jvm.functions.Function0;

/**
 * App helpers that the shrinker placed in this package (not media-session API): bitmap sizes for
 * the image memory cache and the device bind-status panel.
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

    /** The bind-status panel (lowered call: [changed] carries the caller's change bits for the eight arguments). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(boolean show, int color, int iconRes, String label, BindStatus status, Function0 onCancel,
                         Function0 onUnbind, float height, Composer composer, int changed) {
        BindStatusSheetKt.BindStatusSheet(show, color, iconRes, label, status, onCancel, onUnbind, height, composer, changed);
    }
}

package fonts;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/** Told when an asynchronously loaded font is ready or failed (with a reason code). */
public abstract class IntListener {

    public abstract void onFontLoaded(Typeface typeface);

    public abstract void onFailed(int reason);

    /** Reports a failure on the main thread, for loads that could not start. */
    public final void onRestricted(int reason) {
        new Handler(Looper.getMainLooper()).post(() -> onFailed(reason));
    }
}

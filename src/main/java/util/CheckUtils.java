package util;

import android.util.Log;

/** Reports a value that was expected but missing, without throwing. */
public final class CheckUtils {
    private static final String TAG = "CheckUtils";

    private CheckUtils() {
    }

    public static void onNullValue() {
        Log.w(TAG, "onNullValue: unexpected null", new NullPointerException());
    }
}

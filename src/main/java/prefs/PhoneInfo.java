package prefs;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Facts about the phone the app runs on. */
public final class PhoneInfo {
    private PhoneInfo() {
    }

    /** A tablet: the screen is at least of the large size class. */
    public static boolean isPad() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

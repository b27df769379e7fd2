package threading;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Locale;

/** Screen density conversions, duration text and device animation lookup. */
public class DpUtils {

    /** Set by the application from the display metrics at start. */
    public static float density = 1f;

    public static int dpToPx(int dp) {
        return (int) (dp * density + 0.5f);
    }

    /** Seconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        int h = s / 3600;
        int m = (s % 3600) / 60;
        int sec = s % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.US, "%02d:%02d", m, sec);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** Whether the product of this device name has a connection animation. */
    public static boolean hasAnimation(String deviceName) {
        return !getAnimationFiles(deviceName).isEmpty();
    }

    /** Connection animation files of the product; no product animations are bundled with this build. */
    public static List<String> getAnimationFiles(String deviceName) {
        return new java.util.ArrayList<>();
    }
}

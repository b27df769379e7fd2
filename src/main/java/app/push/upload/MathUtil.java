package app.push.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

/** Push upload and plugin-config helpers. */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * Push tracking upload. No push service runs in this build, so the item is only logged.
     */
    public static void upload(Context context, Object item) {
        Log.d("PushUpload", "upload: " + item);
    }

    /**
     * A plugin setting named prefix + key: first from the plugin's preferences file (named prefix + name),
     * then from a string resource of that name. Null if neither holds it.
     */
    public static String getConfigValue(Context context, String name, String prefix, String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefix + name, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value != null) {
            return value;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier(prefix + key, "string", context.getPackageName());
        return id == 0 ? null : res.getString(id);
    }
}

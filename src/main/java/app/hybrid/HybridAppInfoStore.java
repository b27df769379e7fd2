package app.hybrid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The push client's app records: this app's own (read back from its preferences) and those of
 * the hybrid apps registered through it, by package name.
 */
public final class HybridAppInfoStore {
    private static volatile HybridAppInfoStore instance;

    public final Context context;
    public final HashMap<String, HybridAppInfo> infos = new HashMap<>();
    public final HybridAppInfo info;

    private HybridAppInfoStore(Context context) {
        this.context = context;
        SharedPreferences prefs = getPreferences(context);
        HybridAppInfo own = new HybridAppInfo(context);
        own.appId = prefs.getString("appId", null);
        own.appToken = prefs.getString("appToken", null);
        own.regId = prefs.getString("regId", null);
        own.regSecret = prefs.getString("regSec", null);
        own.versionName = prefs.getString("vName", null);
        own.valid = prefs.getBoolean("valid", false);
        own.paused = prefs.getBoolean("paused", false);
        own.envType = prefs.getInt("envType", 1);
        own.regResource = prefs.getString("regResource", null);
        this.info = own;
    }

    public static HybridAppInfoStore getInstance(Context context) {
        if (instance == null) {
            synchronized (HybridAppInfoStore.class) {
                if (instance == null) {
                    instance = new HybridAppInfoStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public HybridAppInfo getAppInfo() {
        return info;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}

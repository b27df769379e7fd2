package app.hybrid;

import android.content.Context;

/** What the push client keeps about one app: its ids and tokens, registration and state. */
public final class HybridAppInfo {
    public final Context context;
    public String appId;
    public String appToken;
    public String regId;
    public String regSecret;
    public String versionName;
    public boolean valid;
    public boolean paused;
    public int envType = 1;
    public String regResource;

    public HybridAppInfo(Context context) {
        this.context = context;
    }
}

// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// Full-link request tracing.
package anet.channel.fulltrace;

import android.util.Log;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    /** Records a finished request under its trace id; only logged here. */
    public void commitRequest(String traceId, Object statistic) {
        Log.v("FullTrace", "request " + traceId + " finished");
    }

    /** Launch scene of the app; unknown without the SDK. */
    public SceneInfo getSceneInfo() {
        return null;
    }

    /** Launch scene: start type a, external start b, init time c, last launch d, device level e, buckets f and g. */
    public static final class SceneInfo {
        public int a;
        public boolean b;
        public long c;
        public long d;
        public int e;
        public String f;
        public String g;
    }
}

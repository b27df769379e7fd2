// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// Statistics sink.
package anet.channel.appmonitor;

import android.util.Log;

public final class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    private AppMonitor() {
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    /** Hands a statistic to the monitor; only logged here. */
    public void commitStat(Object stat) {
        Log.v("AppMonitor", "commitStat " + stat);
    }
}

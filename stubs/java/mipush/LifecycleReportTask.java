// Stub: stands in for the lifecycle report job of the Xiaomi MiPush SDK (not served); plain stand-in.
package mipush;

import android.content.Context;

public class LifecycleReportTask {
    public final LifecycleReporter reporter;
    public final Context context;

    public LifecycleReportTask(LifecycleReporter reporter, Context context) {
        this.reporter = reporter;
        this.context = context;
    }
}

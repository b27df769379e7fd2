/*
 * Passes 100 and the label "perf event job update" to ah_2.a_2. Each onCallback then calls dt.a_6
 * with the context stored at construction.
 */
package app.hybrid;

import android.content.Context;

import com.xiaomi.push.dt;
import com.xiaomi.push.service.ah_2;

public final class PerfEventJobUpdater extends ah_2.a_2 {
    public final Context context;

    public PerfEventJobUpdater(Context context) {
        super(100, "perf event job update");
        this.context = context;
    }

    @Override
    public final void onCallback() {
        dt.a_6(this.context);
    }
}

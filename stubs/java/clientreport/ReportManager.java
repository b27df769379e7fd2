// Stub: stands in for the report manager of the Xiaomi client-report SDK (not served); plain stand-in:
// items are queued in memory and a flush only logs how many were dropped, since there is no report service.
package clientreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ReportManager {
    private static final String TAG = "ReportManager";
    /** Seconds to wait before a scheduled flush. */
    public static int reportDelay = 60;

    public final Context context;
    public final com.xiaomi.clientreport.processor.a_2 eventProcessor;
    public final com.xiaomi.clientreport.processor.a_2 perfProcessor;
    private final List<Object> events = new ArrayList<>();
    private final List<Object> perfItems = new ArrayList<>();

    public ReportManager(Context context) {
        this.context = context;
        this.eventProcessor = item -> add(events, item);
        this.perfProcessor = item -> add(perfItems, item);
    }

    private static void add(List<Object> queue, Object item) {
        synchronized (queue) {
            queue.add(item);
        }
    }

    public int eventCount() {
        synchronized (events) {
            return events.size();
        }
    }

    public int perfCount() {
        synchronized (perfItems) {
            return perfItems.size();
        }
    }

    public void flushEvents() {
        flush(events, "event");
    }

    public void flushPerf() {
        flush(perfItems, "perf");
    }

    private static void flush(List<Object> queue, String kind) {
        int n;
        synchronized (queue) {
            n = queue.size();
            queue.clear();
        }
        Log.d(TAG, "no report service: dropped " + n + " " + kind + " items");
    }
}

// Stub: stands in for the delayed event-flush job of the Xiaomi client-report SDK (not served).
package clientreport;

/** Flushes the queued event items; job id 100888. */
public class EventFlushTask extends com.xiaomi.push.af_2.a_2 {
    private final ReportManager manager;

    public EventFlushTask(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public String a() {
        return "100888";
    }

    @Override
    public void run() {
        manager.flushEvents();
    }
}

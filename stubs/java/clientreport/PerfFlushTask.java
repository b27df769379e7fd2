// Stub: stands in for the delayed performance-flush job of the Xiaomi client-report SDK (not served).
package clientreport;

/** Flushes the queued performance items; job id 100889. */
public class PerfFlushTask extends com.xiaomi.push.af_2.a_2 {
    private final ReportManager manager;

    public PerfFlushTask(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public String a() {
        return "100889";
    }

    @Override
    public void run() {
        manager.flushPerf();
    }
}

// Stub: stands in for the one-second tick of the Xiaomi MiPush SDK's data uploader (not served); plain stand-in:
// each tick drains the queued data items, which are dropped since there is no push service.
package scheduling;

import java.util.List;

public class TickTask implements Runnable {
    private final List<?> queue;

    public TickTask(List<?> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        synchronized (queue) {
            queue.clear();
        }
    }
}

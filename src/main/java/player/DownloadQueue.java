package player;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Collects the export failures reported by the export's worker threads, in order of arrival. */
public final class DownloadQueue {
    public final ConcurrentLinkedQueue<VideoDownloadTask> failures = new ConcurrentLinkedQueue<>();

    public void add(VideoDownloadTask failure) {
        failures.add(failure);
    }
}

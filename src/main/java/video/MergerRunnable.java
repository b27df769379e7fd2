package video;

import media2.MergeTask;
import media2.PlaybackHandler;

/** Jobs posted on the merger's thread; kind 0 starts an export of every prepared clip. */
public final class MergerRunnable implements Runnable {
    public final PlaybackHandler merger;
    public final int kind;

    public MergerRunnable(PlaybackHandler merger, int kind) {
        this.merger = merger;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (!merger.exportRequested || merger.exporting) {
                return;
            }
            merger.exporting = true;
            merger.pendingTasks.clear();
            merger.pendingTasks.addAll(merger.trackReaders);
            // MergeTask 0 resets the export state, then consumes the queued clips.
            new MergeTask(merger, 0).run();
        }
    }
}

/*
 * A Runnable run on a PlaybackHandler's handler in two steps. Mode 0 resets the playback state,
 * drops every queued callback and posts a mode 1 task. Mode 1 runs the next pending task or, when
 * none are left, reports completion through the callback. reset sets busy and consume clears it,
 * so busy spans the pair.
 */
package media2;

import android.os.Handler;

import app.camera.Logger2;
import app.merger.PlaybackCallback;

public final class MergeTask implements Runnable {
    static final int FIRST_IN_ORDER = 0;
    static final int SECOND_IN_ORDER = 1;
    public final PlaybackHandler merger;
    public final int mode;

    public MergeTask(PlaybackHandler merger, int what) {
        this.mode = what;
        this.merger = merger;
    }

    private void reset() {
        merger.active = false;
        // acquires and releases the shared lock as a barrier
        synchronized (Logger2.class) {
        }
        merger.awaitingFirstFrame = true;
        merger.stopped = false;
        merger.lastTimestamp = 0;
        merger.firstSegment = true;
        merger.busy = true;
        merger.current = null;
        final Handler handler = merger.handler;
        // Clearing the queue first makes the posted consume step the next thing the handler runs.
        handler.removeCallbacksAndMessages(null);
        handler.post(new MergeTask(merger, SECOND_IN_ORDER));
    }

    private void consume() {
        // acquires and releases the shared lock as a barrier
        synchronized (Logger2.class) {
        }
        if (merger.stopped) {
            merger.busy = false;
        } else {
            if (merger.pendingTasks.size() > 0) {
                try {
                    // An exception from processNext is printed and swallowed, and busy is still
                    // cleared afterwards.
                    merger.processNext();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                final PlaybackCallback callback = merger.callback;
                if (callback != null)
                    callback.onFinished();
            }
            merger.busy = false;
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case FIRST_IN_ORDER:
                reset();
                break;

            // Any mode other than FIRST_IN_ORDER consumes.
            default:
                consume();
                break;
        }
    }
}

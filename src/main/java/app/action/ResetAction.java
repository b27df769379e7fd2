package app.action;

import com.quadanor.StatusListener;

import logging.DebugLogger;

/**
 * FFmpeg status listener of a job whose result no screen shows: kind 16 is the one-time conversion that
 * VideoConvertTask starts when the template chooser opens. Its progress and run state only go to the log.
 */
public final class ResetAction implements StatusListener {
    public final int kind;

    public ResetAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgress(int progress) {
        DebugLogger.logDebug("kind " + kind + " progress " + progress, "ResetAction");
    }

    @Override
    public void onRunStateChanged(boolean runningState) {
        DebugLogger.logDebug("kind " + kind + " running " + runningState, "ResetAction");
    }
}

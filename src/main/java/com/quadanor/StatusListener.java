/*
 * Receives progress percentages and changes in run state.
 */
package com.quadanor;

public interface StatusListener {
    public void onProgress(int progress);
    public void onRunStateChanged(boolean runningState);
}

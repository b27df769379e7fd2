package com.velronor.camera.view.timelapse;

/**
 * Called when a track item moves from one index to another.
 */
public interface TimelapseChangeListener {
    void onTrackMoved(int from, int to);
}

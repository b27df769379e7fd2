package com.velronor.camera.view.timelapse;

/** Marks the object that the timelapse track view reports to; the view casts it to its owner. */
public interface TimelapseTrackViewListener {
}

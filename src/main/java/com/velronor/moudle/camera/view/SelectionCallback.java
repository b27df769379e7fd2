package com.velronor.moudle.camera.view;

/** Listener of the resolution and frame-rate choice of ResolutionSelectionView. */
public interface SelectionCallback {
}

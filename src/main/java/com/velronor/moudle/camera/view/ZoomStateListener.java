package com.velronor.moudle.camera.view;

/**
 * Listener of the Hitchcock moment view: its start button reports the chosen demo (near or far)
 * and whether the portrait (pro) layout is shown.
 */
public interface ZoomStateListener {
    void addLevel(boolean near, boolean pro);
}

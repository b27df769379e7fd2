/*
 * Single-method callback that a caller fires to signal one action.
 */
package com.velronor.moudle.camera.view;

public interface ActionCallback {
    void onAction();
}

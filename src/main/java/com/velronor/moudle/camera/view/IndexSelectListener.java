/*
 * Callback that receives the new current index when a selection changes.
 */
package com.velronor.moudle.camera.view;

public interface IndexSelectListener {
    void onIndexChanged(int curIndex);
}

/*
 * Receives the filter seek bar's progress through onValueChanged and an on/off state through
 * onToggleChanged.
 */
package com.velronor.camera.view;

public interface FilterListener {
    void onValueChanged(int value);

    void onToggleChanged(boolean enabled);
}

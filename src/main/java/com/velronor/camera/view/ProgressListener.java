/*
 * Receives a slider's type code with its progress, plus an on/off state.
 */
package com.velronor.camera.view;

public interface ProgressListener {
    void onSliderValueChanged(int programType, int progress);

    void onToggleChanged(boolean enabled);
}

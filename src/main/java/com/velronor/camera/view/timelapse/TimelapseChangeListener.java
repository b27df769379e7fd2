package com.velronor.camera.view.timelapse;

/**
 * Told when a time-lapse parameter list settles on a value.
 */
public interface TimelapseChangeListener {
    void onParamSelected(int type, int value);
}

package com.velronor.moudle.camera.view;

/** Marks the manual control that a manual scroll list reports its centred item to. */
public interface ManualSelectListener {
}

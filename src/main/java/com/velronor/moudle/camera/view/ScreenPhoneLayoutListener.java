package com.velronor.moudle.camera.view;

/** Listener the resolution and speed panels keep for the camera screen; the panels call no method on it. */
public interface ScreenPhoneLayoutListener {
}

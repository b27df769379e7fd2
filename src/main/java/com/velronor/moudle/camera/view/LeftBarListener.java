package com.velronor.moudle.camera.view;

/** Listener that a left bar layout holds for the view that owns it. */
public interface LeftBarListener {
}

package com.velronor.moudle.camera.view;

import app.camera4.ObjectRect;

/** Receives the object selection of the preview: a box to draw, the box cleared, the selection done. */
public interface ObjectSelectListener {
    void clearRect();

    void drawObjectRect(ObjectRect objectRect);

    void finishObjectSelect();
}

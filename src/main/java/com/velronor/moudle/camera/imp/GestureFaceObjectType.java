package com.velronor.moudle.camera.imp;

/** What the camera screen is tracking: nothing, a face, hand gestures or a selected object. */
public enum GestureFaceObjectType {
    NORMAL,
    FACE,
    GESTURE,
    OBJECT
}

package com.velronor.moudle.camera.view;

/** Marks the camera screen part that the parent top bar may be handed as its listener. */
public interface ParentTopViewListener {
}

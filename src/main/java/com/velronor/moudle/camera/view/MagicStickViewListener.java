package com.velronor.moudle.camera.view;

/** Marks the camera screen part that the magic stick panel may be handed as its listener. */
public interface MagicStickViewListener {
}

package com.velronor.moudle.camera.view;

/** Told when the Hitchcock moment view has been hidden. */
public interface HitchcockCallback {
    void onHitchcockHidden();
}

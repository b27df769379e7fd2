package com.velronor.moudle.camera.view;

/** Told when the Hitchcock moment starts. */
public interface HitchcockActionListener {
    void onHitchcockStart();
}

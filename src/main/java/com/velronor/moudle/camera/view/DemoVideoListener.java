package com.velronor.moudle.camera.view;

/** Listener of a moment demo video: the demo was tapped, or its surface became ready. */
@FunctionalInterface
public interface DemoVideoListener {
    void onVideoClicked();

    /** The demo's texture surface is ready; nothing needs to happen by default. */
    default void onSurfaceAvailable() {
    }
}

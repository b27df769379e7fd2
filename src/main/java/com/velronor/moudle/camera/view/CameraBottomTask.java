/*
 * Runnable for a CameraBottomView, chosen by kind: 0 reloads the album button's thumbnail, and any
 * other kind clicks the shutter button from code.
 */
package com.velronor.moudle.camera.view;

import android.widget.ImageView;

import app.media2.GalleryMediaLoader;

public final class CameraBottomTask implements Runnable {

    public final int kind;
    public final CameraBottomView view;

    public CameraBottomTask(CameraBottomView cameraBottomView, int i) {
        this.kind = i;
        this.view = cameraBottomView;
    }

    @Override
    public final void run() {
        CameraBottomView cameraBottomView = this.view;
        switch (this.kind) {
            case 0:
                int i = CameraBottomView.DEFAULT_FLAG;
                try {
                    ImageView thumbnailView = cameraBottomView.getAlbumButton();
                    // A missing album button skips the load. Exceptions from the lookup or the
                    // load are swallowed, so the runnable still returns normally.
                    if (thumbnailView != null) {
                        GalleryMediaLoader.loadThumbnail(thumbnailView);
                    }
                } catch (Exception e1) {
                }
                return;
            default:
                // performClick runs the shutter's click listener as if the user had tapped it.
                cameraBottomView.shutterButton.performClick();
                return;
        }
    }
}

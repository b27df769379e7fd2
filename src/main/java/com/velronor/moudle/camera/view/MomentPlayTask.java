/*
 * Runnable for a MomentPlayView, chosen by kind. Kind 0 reloads the album button's thumbnail and
 * ignores failures. Any other kind settles a pending save. When the view holds a result video
 * whose path is non-empty, names an existing file, and a save was requested, that path becomes the
 * camera control's output path and is stored under NEW_THUMBNAIL. Afterwards, whether or not that
 * happened or threw, the result and the request are cleared and empty message 3002 is sent to the
 * camera handler.
 */
package com.velronor.moudle.camera.view;

import android.widget.ImageView;

import com.velronor.moudle.camera.bean.ResultVideo;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.media2.GalleryMediaLoader;
import app.camera.Logger2;

import java.util.Objects;

import java.io.File;

public final class MomentPlayTask implements Runnable {

    public final MomentPlayView view;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int zero = MomentPlayView.NONE;
                MomentPlayView playView = this.view;
                try {
                    ImageView thumbnailView = playView.albumButton;
                    // A missing album button skips the load, and any exception is swallowed.
                    if (thumbnailView != null) {
                        GalleryMediaLoader.loadThumbnail(thumbnailView);
                    }
                } catch (Exception e) {
                }
                return;
            }
            default:
                MomentPlayView momentPlayView = this.view;
                int i = MomentPlayView.NONE;
                System.currentTimeMillis();
                try {
                    PlatformAdapter.getInstance();
                    Objects.toString(momentPlayView.resultVideo);
                    PlatformAdapter.getInstance();
                    ResultVideo resultVideo = momentPlayView.resultVideo;
                    // Checked left to right, so a null result or an empty path stops before a File
                    // is built. A null path throws inside the try, so nothing is saved but the
                    // cleanup below still runs.
                    if (resultVideo != null && resultVideo.getPath().length() > 0 && new File(momentPlayView.resultVideo.getPath()).exists() && momentPlayView.saveRequested) {
                        String path = momentPlayView.resultVideo.getPath();
                        momentPlayView.cameraControl.setOutputPath(path);
                        PreferencesUtils.putStringPref(momentPlayView.context, "NEW_THUMBNAIL", path);
                        PlatformAdapter.getInstance();
                    }
                } catch (Exception unused) {
                } finally {
                    // Placed in finally, so each run consumes the request and notifies the handler
                    // even when the save step throws.
                    momentPlayView.resultVideo = null;
                    momentPlayView.saveRequested = false;
                    momentPlayView.cameraHandler.sendEmptyMessage(3002);
                    PlatformAdapter.getInstance();
                }
                System.currentTimeMillis();
                synchronized (Logger2.class) {
                }
                return;
        }
    }



    public MomentPlayTask(MomentPlayView momentPlayView, int i) {
        this.kind = i;
        this.view = momentPlayView;
    }
}

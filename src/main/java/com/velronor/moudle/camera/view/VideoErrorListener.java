/*
 * MediaPlayer error listener chosen by kind. Kind 0 does nothing. Any other kind logs the what and
 * extra codes and releases the VideoPreviewHolder's player. Both return false, which by the
 * MediaPlayer contract marks the error as unhandled, so the completion listener is called next.
 */
package com.velronor.moudle.camera.view;

import android.media.MediaPlayer;
import android.util.Log;

import photo.gallery.VideoPreviewHolder;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object target;

    public VideoErrorListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.kind) {
            case 0:
                int flag = PatternSurfaceView.DEFAULT_VALUE;
                return false;
            default:
                Log.d("VideoPreviewHolder", String.format("onError: %d, %d", new Object[]{Integer.valueOf(what), Integer.valueOf(extra)}));
                ((VideoPreviewHolder) this.target).releasePlayer();
                return false;
        }
    }
}

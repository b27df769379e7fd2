/*
 * Restarts a MediaPlayer when playback completes and turns looping on, so later plays repeat
 * without this callback.
 */
package com.velronor.moudle.camera.view;

import android.media.MediaPlayer;

public final class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }
}

/*
 * Prepared listener whose target depends on kind. Kind 0 starts a PatternSurfaceView's own player
 * and seeks it to the start. Kind 1 hands the prepared player to LookVideoActivity and sets the
 * seek bar maximum and total-time label from the duration. Any other kind starts and then pauses
 * ActivityEditVideo's success video view. The target must have the type its kind expects, or the
 * cast throws ClassCastException.
 */
package com.velronor.moudle.camera.view;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.calvetec.hohempro.activity.LookVideoActivity;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import logging.PlatformAdapter;
import app.ui.DateConfig;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public MediaPreparedListener(KeyEvent.Callback obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                PlatformAdapter.getInstance();
                PatternSurfaceView surfaceView = (PatternSurfaceView) this.target;
                // Uses the view's mediaPlayer field, not the callback argument. seekTo(0) after
                // start plays from the beginning.
                surfaceView.mediaPlayer.start();
                surfaceView.mediaPlayer.seekTo(0);
                return;
            case 1:
                LookVideoActivity lookVideoActivity = (LookVideoActivity) this.target;
                // The activity keeps the same player instance that reported prepared, for its
                // later playback calls.
                lookVideoActivity.mediaPlayer = mediaPlayer;
                mediaPlayer.getDuration();
                // getDuration is in milliseconds, so the seek bar range equals the playback length
                // in milliseconds.
                lookVideoActivity.seekBar.setMax(mediaPlayer.getDuration());
                lookVideoActivity.totalTimeView.setText(DateConfig.formatDuration(mediaPlayer.getDuration()));
                PlatformAdapter.getInstance();
                mediaPlayer.getDuration();
                return;
            default:
                ActivityEditVideo activityEditVideo = (ActivityEditVideo) this.target;
                // Starting and then pausing at once leaves the view paused rather than playing.
                activityEditVideo.successVideoView.start();
                activityEditVideo.successVideoView.pause();
                return;
        }
    }
}

/*
 * Starts a MediaPlayer as soon as it reports being prepared, doing nothing for a null player. With
 * action 0 an exception from start propagates to the caller; any other action catches it and
 * prints the stack trace.
 */
package app.camera.ui;

import android.media.MediaPlayer;

public final class PreparedStarter implements MediaPlayer.OnPreparedListener {
    public final int action;

    public PreparedStarter(int action) {
        this.action = action;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.action) {
            case 0:
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    return;
                }
                return;
            default:
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.start();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}

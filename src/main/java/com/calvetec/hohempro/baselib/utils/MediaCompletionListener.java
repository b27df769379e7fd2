/*
 * Completion callback that, in every mode, makes the owning UiAudioHelper release its MediaPlayer
 * once playback ends.
 */
package com.calvetec.hohempro.baselib.utils;

import android.media.MediaPlayer;

import logging.PlatformAdapter;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener
{
    /**
     * Selects the branch in onCompletion; 0 and 1 only release, while any other value also fetches
     * the PlatformAdapter instance before releasing.
     */
    public final int mode;
    public final UiAudioHelper owner;

    public MediaCompletionListener(UiAudioHelper viewModel, int i) {
        this.mode = i;
        this.owner = viewModel;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        switch (this.mode) {
            case 0:
                this.owner.releaseMediaPlayer();
                return;

            case 1:
                this.owner.releaseMediaPlayer();
                return;

            default:
                PlatformAdapter.getInstance();
                this.owner.releaseMediaPlayer();
                return;
        }
    }
}

/*
 * Prepared callback that starts the owning UiAudioHelper's mediaPlayer, with mode choosing whether
 * volume is applied afterwards.
 */
package com.calvetec.hohempro.baselib.utils;

import android.media.MediaPlayer;

import logging.PlatformAdapter;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final int mode;
    public final UiAudioHelper owner;

    public MediaPreparedListener(UiAudioHelper viewModel, int i) {
        this.mode = i;
        this.owner = viewModel;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
        // The owner's mediaPlayer field is started, not the argument, so it has to be the player
        // that was prepared. Mode 0 only starts; mode 1 applies volume to the owner's player;
        // other values pass the argument to applyVolume and then fetch PlatformAdapter.
        switch (this.mode) {
            case 0:
                this.owner.mediaPlayer.start();
                return;

            case 1:
                UiAudioHelper viewModel = this.owner;
                viewModel.mediaPlayer.start();
                UiAudioHelper.applyVolume(viewModel, viewModel.mediaPlayer);
                return;

            default:
                UiAudioHelper bluetoothViewModel = this.owner;
                bluetoothViewModel.mediaPlayer.start();
                UiAudioHelper.applyVolume(bluetoothViewModel, mediaPlayer);
                PlatformAdapter.getInstance();
                return;
        }
    }
}

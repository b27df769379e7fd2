package com.velronor.moudle.camera.view;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.w_2;

import player.PlayerWrapper;
import protocol.ProtocolConstants;

/**
 * Library code that the shrinker merged into BooleanResultRunnable as its default kind: media3's
 * ExoPlayer posting a changed boolean setting (event 23) to its listeners, through private player
 * fields under shrunk names. Nothing in the app creates this kind and media3 does this itself, so it
 * stays out of the build.
 */
public final class BooleanResultRunnableLibraryKinds implements Runnable {

    public final Object target;
    public final boolean flag;

    public BooleanResultRunnableLibraryKinds(Object obj, boolean z) {
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        PlayerWrapper wrapper = (PlayerWrapper) target;
        int flagValue = ProtocolConstants.DEFAULT_FLAG;
        ExoPlayer player = wrapper.holder.player;
        // The message is posted only when the flag differs from the current value, so
        // repeated runs with the same flag post nothing.
        if (player.Y != z) {
            player.Y = z;
            w_2 playbackMessage = new w_2(z, 1);
            player.h.b(23, playbackMessage);
        }
    }
}

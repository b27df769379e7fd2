/*
 * Listens to a Media3 player for one page of BleImageAdapter. Only while
 * state.adapterState.isFirstProductSupport is set does it change the first-run flags in that
 * adapter state, and it shows or hides views through BleSearchDialog.setViewHidden. Most callbacks
 * do nothing. When the player becomes ready, views are hidden until rotate or unfold has finished.
 * When playback ends, rotate is marked finished and media item 1 loops. An automatic transition
 * shows views again and marks unfold finished, and the first real playback marks unfold started.
 */
package app.ble.search;

import android.util.Log;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

// 监听播放器
public final class BleImagePlayerListener implements Player.Listener {
    /**
     * Adapter whose adapterState flags, mList and player are read and written here; the flags live
     * in that adapter's state, not in this listener.
     */
    public final BleImageAdapter state;
    /**
     * Page index passed to setViewHidden together with mList.size().
     */
    public final int position;

    public BleImagePlayerListener(BleImageAdapter state, int position) {
        this.state = state;
        this.position = position;
    }

    @Override
    public final void onLoadingChanged(boolean b) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onPlayerError(PlaybackException playerErrorInfo) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        Log.d("AdapterBleImage", "onRepeatModeChanged: ");
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo2) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean b) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        // Reason 0 is Player.DISCONTINUITY_REASON_AUTO_TRANSITION, when playback moves to the next
        // item by itself; seeks and other reasons are ignored. In first-product mode it shows the
        // views again, clears unfold-started and sets unfold-finished, so later ready states no
        // longer hide views.
        if (reason == 0) {
            Log.d("AdapterBleImage", "onPositionDiscontinuity: ");
            if (state.adapterState.isFirstProductSupport) {
                Log.d("AdapterBleImage", "onPositionDiscontinuity: isFirstProductSupport");
                BleSearchDialog.setViewHidden(Boolean.FALSE, position, state.mList.size());
                state.adapterState.isFirstStartPlayingUnfold = false;
                state.adapterState.isFirstFinishUnfold = true;
                state.adapterState.isFirstPlayingRotate = true;
            }
        }
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean b) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playerError) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean b, int reason) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        BleImageAdapter state = this.state;
        // 3 is Player.STATE_READY. Views are hidden only in first-product mode and only while
        // neither isFirstFinishRotate nor isFirstFinishUnfold is set, so once either turns true a
        // ready state leaves them shown.
        if (playbackState == 3) {
            Log.d("AdapterBleImage", "Player is ready");
            if (state.adapterState.isFirstProductSupport && !state.adapterState.isFirstFinishRotate && !state.adapterState.isFirstFinishUnfold) {
                BleSearchDialog.setViewHidden(Boolean.TRUE, position, state.mList.size());
            }
        } else if (playbackState == 1) {
            Log.d("AdapterBleImage", "Player is idle.");
        } else if (playbackState == 4) {
            // 4 is Player.STATE_ENDED; 1 above is STATE_IDLE and is only logged.
            Log.d("AdapterBleImage", "onPlaybackStateChanged: ended");
            if (state.adapterState.isFirstProductSupport) {
                state.adapterState.isFirstFinishRotate = true;
                // Jumps to media item index 1 at its default position, then sets repeat mode 1
                // (REPEAT_MODE_ONE) so that item keeps looping instead of ending again.
                state.player.seekToDefaultPosition(1);
                state.player.setRepeatMode(1);
            }
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Log.d("AdapterBleImage", "onIsPlayingChanged: ");
        // Sets unfold-started the first time playback actually runs in first-product mode; only
        // the auto-transition branch above clears it again.
        if (isPlaying && state.adapterState.isFirstProductSupport) {
            state.adapterState.isFirstStartPlayingUnfold = true;
        }
    }

}

/*
 * Plays one video whose URI arrives in the launching intent's "address" extra, in a Media3
 * PlayerView under a custom toolbar, optionally starting from the "position" extra. onCreate
 * builds the ExoPlayer and sets the media item, onResume prepares it, onPause pauses it, and
 * onDestroy pauses and then releases it. The player field stays null when the intent or its
 * address is missing, so each lifecycle method checks it before use. The activity registers itself
 * as the player's listener, but every callback body is empty.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.Metadata;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity;
import com.calvetec.hohempro.baselib.view.CustomBar;

import java.util.List;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

public class ExoPlayerActivity extends BaseResetFontActivity implements Player.Listener {

    public ExoPlayer player;
    public String videoUrl;
    /**
     * Marks "no start position". A passed position of exactly 0 is treated the same as a missing
     * extra, so playback begins at the item's default position.
     */
    public final static int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_exo_player);

        Intent intent = getIntent();

        // Returning early leaves the layout shown but player and videoUrl null. onResume, onPause
        // and onDestroy rely on their null checks in that case.
        if (intent == null) {
            return;
        }

        videoUrl = intent.getStringExtra("address");
        if (videoUrl == null) {
            return;
        }

        long position = intent.getLongExtra("position", INITIAL_VALUE);


        CustomBar toolBar = findViewById(R.id.activity_tep_tb);
        toolBar.setOnLeftImageClickListener(this::onBackPressed);

        player = new ExoPlayer.Builder(this).build();
        player.addListener(this);

        PlayerView exoPlayerView = findViewById(R.id.activity_tep_player_view);
        exoPlayerView.setPlayer(player);
        // The controller's visibility value is passed straight to the toolbar, so the toolbar
        // shows and hides together with the playback controls.
        exoPlayerView.setControllerVisibilityListener((PlayerControlView.VisibilityListener) visibility -> toolBar.setVisibility(visibility));
        // The controls hide 1000 ms after they appear. Auto-show brings them back on its own at
        // playback state changes such as start and end.
        exoPlayerView.setControllerShowTimeoutMs(1000);
        exoPlayerView.setControllerAutoShow(true);

        MediaItem video = MediaItem.fromUri(videoUrl);
        // The long overload takes a start position in milliseconds. For example, a position of
        // 45000 starts 45 s into the video, while 0 falls through to the plain overload.
        if (position != INITIAL_VALUE) {
            player.setMediaItem(video, position);
        } else {
            // The item is only set here. Loading it is left to prepare in onResume, which runs
            // after onCreate.
            player.setMediaItem(video);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is paused through pausePlayer before release frees the player's resources.
        // After this call the activity must not use player again.
        if (null != player) {
            pausePlayer();
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // prepare runs on every resume, including the first one after onCreate, and that is where
        // the media item set in onCreate gets loaded.
        if (null != player) {
            player.prepare();
        }
    }

    public final void pausePlayer() {
        try {
            // Pauses only when isPlaying is true. Any exception is printed and swallowed, so a
            // failing pause never interrupts onPause or onDestroy.
            if (null != player && player.isPlaying()) {
                player.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every listener callback from here down has an empty body, so player events, errors included,
     * get no reaction in this activity.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {

    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public final void onPlaybackStateChanged(int state) {

    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int i) {

    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {

    }

    public final void onPlaybackChanged(int i, boolean b) {

    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {

    }

    @Override
    public final void onPlayerError(PlaybackException playbackError) {

    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackError) {

    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean i) {

    }

    public final void onPositionDiscontinuity(int i, int i1) {

    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo1, int i) {

    }

    public final void onMediaItemChanged(MediaItem mediaItem) {

    }

    public final void onPlayerErrorInfoChanged(PlaybackException error) {

    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {

    }

    public final void onSeekProcessed() {

    }

    @Override
    public final void onCues(CueGroup cues) {

    }

    @Override
    public final void onCues(List cueList) {

    }

    @Override
    public final void onTracksChanged(Tracks tracksInfo) {

    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    @Override
    public final void onVolumeChanged(float volume) {

    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public final void onMetadata(Metadata metadata) {

    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }
}

/*
 * Scans DCIM/ClipVideos on external storage for .mp4 files, builds an ExoPlayer, binds it to the
 * layout's PlayerView and loads the first file found. onCreate runs the setup in a fixed order:
 * inflate the layout, wire the toolbar, collect the files, build the player, bind the view, then
 * set and prepare the media item. onDestroy pauses and releases the player that onCreate built.
 * The toolbar's left image click goes to a CallbackDispatcher tagged 29.
 */
package com.calvetec.common.test;

import app.callbacks.CallbackDispatcher;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Metadata;
import androidx.media3.ui.PlayerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.view.CustomBar;

import app.camera.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Test screen that plays the first .mp4 found in DCIM/ClipVideos. It implements Player.Listener only so it
 * can be registered on the player; every callback below is empty.
 */
public class TestExoPlayerActivity extends AppCompatActivity implements Player.Listener {

    /**
     * Built in onCreate and released in onDestroy; the activity owns it for its whole lifetime.
     */
    public ExoPlayer player;//播放器

    /**
     * Holds the .mp4 files in the order listFiles returned them, and that order is not guaranteed
     * to be sorted.
     */
    public ArrayList<File> videoFiles;

    /**
     * Index into videoFiles of the one file that gets loaded; it is only read after the list is
     * checked to be non-empty.
     */
    public static final int ZERO_INDEX = 0;//从第一个视频文件开始播放

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initControl and the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.activity_test_exo_player);

        initControl();

        videoFiles = new ArrayList<>();

        //TODO 测试默认的视频文件夹路径
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/ClipVideos");
        //判断文件夹是否存在
        if (folder.exists() && folder.isDirectory()) {
            // listFiles returns null on an I/O error, which is why the loop is guarded.
            File[] files = folder.listFiles();
            if (files != null) {
                //过滤出mp4视频文件
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // The suffix match is case-sensitive, so a file named clip.MP4 is not
                    // collected.
                    if (file != null && file.getName().endsWith(".mp4")) {
                        file.getName();
                        synchronized (Logger2.class) {
                        }
                        videoFiles.add(file);
                    }
                }
            }
        }
        videoFiles.size();
        Logger2.flush();

        // The player is built even when no video was found, so the view always has a player to
        // show.
        player = new ExoPlayer.Builder(this).build(); // 初始化播放器
        // Registers this activity for player events; it must be paired with the release in
        // onDestroy.
        player.addListener(this);//注册需要监听player的listener

        PlayerView playerView = findViewById(R.id.activity_tep_player_view);
        playerView.setPlayer(player);//关联视图组件PlayerView和播放器

        //若有视频文件，则从文件夹中第一个视频播放
        if (videoFiles.size() > 0) {
            // The absolute path is passed in as the URI string, with no file scheme added.
            MediaItem mm = MediaItem.fromUri(videoFiles.get(ZERO_INDEX).getAbsolutePath());
            player.setMediaItem(mm);
            // prepare starts loading, but nothing here calls play, so playWhenReady keeps
            // ExoPlayer's default of false and playback waits for another trigger, such as the
            // PlayerView controls.
            player.prepare();
        }
    }

    /**
     * Needs the layout already inflated; the click handling itself lives in CallbackDispatcher,
     * picked by the code 29.
     */
    private void initControl() {
        CustomBar toolbar = findViewById(R.id.activity_tep_tb);
        toolbar.setOnLeftImageClickListener(new CallbackDispatcher(this, 29));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // player is null only if onCreate stopped before the player was built. pause runs only while
        // the player is playing; release always runs after that.
        ExoPlayer myExoPlayer = player;

        if (myExoPlayer != null) {
            if (myExoPlayer.isPlaying()) {
                player.pause();
            }
            player.release();
        }
    }

    /**
     * The Player.Listener callbacks from here down receive player events and ignore them.
     */
    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onCues(List<Cue> cues) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }
}

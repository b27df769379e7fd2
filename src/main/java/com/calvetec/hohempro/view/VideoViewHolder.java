/*
 * Holds one video row and runs its inline playback. The first click on the cover, player or play
 * area creates an ExoPlayer for the row's address; later clicks toggle play and pause.
 * ExoVideoListView.selectedIndex records which row last started. Starting a row first pauses the
 * holder at that index. pausePlayback is also used by the adapter before release and by other
 * holders.
 */
package com.calvetec.hohempro.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;

import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.ClickDispatcher;
import com.google.android.gms.internal.measurement.r3_2;
import com.velronor.moment.solnenix.SolneNixListener;
import com.calvetec.hohempro.baselib.view.RoundRelativeLayout;
import com.calvetec.hohempro.entity.MomentVideo;
import androidx.media3.exoplayer.ExoPlayer;

public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Null until the first click prepares playback; after that it is reused for toggling.
     */
    public ExoPlayer player;
    public final VideoListAdapter adapter;
    public final ImageView coverView;
    public final TextView titleView;
    public final TextView detailsView;
    public final ImageView blurView;
    public final PlayerView playerView;
    /**
     * Made visible again whenever pausePlayback actually pauses a playing player.
     */
    public final ImageView fullscreenView;

    public VideoViewHolder(VideoListAdapter listAdapter, View itemView) {
        super(itemView);
        this.adapter = listAdapter;
        this.coverView = (ImageView) itemView.findViewById(R.id.item_course_iv_video);
        this.titleView = (TextView) itemView.findViewById(R.id.item_course_tv_title);
        this.detailsView = (TextView) itemView.findViewById(R.id.item_course_tv_details);
        RoundRelativeLayout mainLayout = (RoundRelativeLayout) itemView.findViewById(R.id.item_course_rl_main);
        this.blurView = (ImageView) itemView.findViewById(R.id.item_course_iv_burl);
        ImageView playIcon = (ImageView) itemView.findViewById(R.id.item_course_iv_play);
        View playLayout = (RelativeLayout) itemView.findViewById(R.id.item_course_rl_play);
        ProgressBar loadingBar = (ProgressBar) itemView.findViewById(R.id.item_course_pb_loading);
        this.playerView = (PlayerView) itemView.findViewById(R.id.item_course_spv);
        this.fullscreenView = (ImageView) itemView.findViewById(R.id.item_course_iv_fullscreen);
        this.coverView.setOnClickListener(this);
        this.playerView.setOnClickListener(this);
        this.playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) new CallbackDispatcher(this, 19)::onIndexChanged);
        playLayout.setOnClickListener(this);
        this.fullscreenView.setOnClickListener(new ClickDispatcher(this, 16));
    }

    public final void pausePlayback() {
        ExoPlayer mediaPlayer = this.player;
        // Does nothing when there is no player or it is not playing, so it can be called on any
        // holder.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.player.pause();
            this.fullscreenView.setVisibility(View.VISIBLE);
        }
    }

    public final void preparePlayer(String videoUrl) {
        Log.d("ExoVideoListView", "prepare: " + videoUrl);
        // Makes a new player on every call. onClick only reaches this while player is null.
        ExoPlayer newPlayer = r3_2.q(this.adapter.listView.getContext());
        this.player = newPlayer;
        // With playWhenReady true, playback begins as soon as prepare() has buffered enough, with
        // no separate play() call.
        newPlayer.setPlayWhenReady(true);
        this.player.setMediaItem(androidx.media3.common.MediaItem.fromUri(videoUrl));
        ExoPlayer currentPlayer = this.player;
        SolneNixListener listener = new SolneNixListener(this, 2);
        currentPlayer.addListener(listener);
        ExoPlayer preparedPlayer = this.player;
        PlayerView view = this.playerView;
        view.setPlayer(preparedPlayer);
        // The controller shows automatically and hides 1000 ms after it appears.
        view.setControllerShowTimeoutMs(1000);
        view.setControllerAutoShow(true);
        this.player.prepare();
    }

    @Override
    public final void onClick(View view) {
        // Can be -1 if the row is being removed. In the else branch, videoList.get then throws and
        // the exception is caught below.
        int position = this.getAdapterPosition();
        ExoPlayer currentPlayer = this.player;
        VideoListAdapter listAdapter = this.adapter;
        if (currentPlayer != null) {
            Log.d("ExoVideoListView", "onClick: play video " + this.player.getPlaybackState());
            if (this.player.isPlaying()) {
                this.player.pause();
            } else {
                // Pause the video that was playing before this one
                ExoVideoListView videoList = listAdapter.listView;
                int lastIndex = videoList.selectedIndex;
                // -1 means no row is selected. For example, with row 2 playing and row 5 clicked,
                // row 2 is paused and selectedIndex becomes 5.
                if (lastIndex >= 0) {
                    // Returns null when that row is off screen, so only a visible previous row is
                    // paused.
                    RecyclerView.ViewHolder holder = videoList.findViewHolderForLayoutPosition(lastIndex);
                    Log.d("ExoVideoListView", "pauseLastVideo: " + videoList.selectedIndex);
                    if (holder instanceof VideoViewHolder) {
                        ((VideoViewHolder) holder).pausePlayback();
                    }
                    videoList.selectedIndex = -1;
                }
                this.player.play();
                videoList.selectedIndex = this.getAbsoluteAdapterPosition();
            }
        } else {
            // Exceptions from pausing, from a bad position or from preparing are printed. Because
            // the index is recorded after preparePlayer, a failure leaves the previous
            // selectedIndex in place.
            try {
                ExoVideoListView videoList = listAdapter.listView;
                RecyclerView.ViewHolder holder = videoList.selectedIndex >= 0 ? videoList.findViewHolderForLayoutPosition(videoList.selectedIndex) : null;
                if (holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).pausePlayback();
                }
                preparePlayer(listAdapter.videoList.get(position).address);
                listAdapter.listView.selectedIndex = this.getAbsoluteAdapterPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

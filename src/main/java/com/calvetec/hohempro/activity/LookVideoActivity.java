/*
 * Plays a guide video full screen. The setup hook resolves the video path through UiAudioHelper,
 * binds the views, and starts a background thread running a DispatchRunnable with a
 * DispatchHandler bound to this activity. It then attaches the completion, seek and prepared
 * listeners and starts playback with the play button hidden. onClick handles three views: a tap on
 * the video toggles the top bar, bottom bar and play button; the play button toggles between pause
 * and start and swaps its icon; the close area finishes the activity. onDestroy stops playback.
 */
package com.calvetec.hohempro.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.callbacks.DispatchHandler;
import com.jalsanor.gopro.R;
import com.velronor.camera.view.PlayerSeekListener;
import com.velronor.moudle.camera.activity.PlaybackCompletionListener;
import com.velronor.moudle.camera.view.MediaPreparedListener;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;
import androidx.activity.DispatchRunnable;

public class LookVideoActivity extends BaseActivity implements View.OnClickListener {
   public ImageView playButton;
   public TextView currentTimeView;
   public TextView totalTimeView;
   public RelativeLayout closeLayout;
   public RelativeLayout topLayout;
   public RelativeLayout bottomLayout;
   public MediaPlayer mediaPlayer;
   public SeekBar seekBar;
   /**
    * This initial value is replaced in hideSystemUi by the path from UiAudioHelper.downloadFile
    * before it is used.
    */
   public String videoPath = "/storage/emulated/0/Velronor_Pro/video/1582797448.mp4";
   /**
    * Records whether the last tap on the video showed the controls; it starts false and is flipped
    * on each video tap.
    */
   public boolean controlsVisible = false;
   /**
    * Set by play-button clicks and cleared in onDestroy.
    */
   public boolean playing = true;
   public VideoView videoView;
   public DispatchHandler uiHandler;

   @Override
   public final int getLayoutId() {
      return R.layout.activity_look_video;
   }

   @Override
   public final void hideSystemUi() {
      super.hideSystemUi();
      UiAudioHelper.getInstance();
      BaseLibActivity activity = this.currentActivity;
      // The file name passed here decides which video plays; the path it returns is handed to
      // setVideoURI below.
      this.videoPath = UiAudioHelper.downloadFile(activity, "guide_video_joy_ch.mp4");
      this.closeLayout = (RelativeLayout)this.findViewById(R.id.rl_close);
      this.videoView = (VideoView)this.findViewById(R.id.videoView);
      this.playButton = (ImageView)this.findViewById(R.id.iv_play);
      this.currentTimeView = (TextView)this.findViewById(R.id.tv_current_time);
      this.seekBar = (SeekBar)this.findViewById(R.id.seekBar);
      this.totalTimeView = (TextView)this.findViewById(R.id.tv_total_time);
      this.topLayout = (RelativeLayout)this.findViewById(R.id.rl_top);
      this.bottomLayout = (RelativeLayout)this.findViewById(R.id.rl_bottom);
      this.closeLayout.setOnClickListener(this);
      this.playButton.setOnClickListener(this);
      this.videoView.setOnClickListener(this);
      this.uiHandler = new DispatchHandler(this, this);
      (new Thread(new DispatchRunnable(this, 19))).start();
      String path = this.videoPath;
      this.videoView.setVideoURI(Uri.parse(path));
      this.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
      this.seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this, 3));
      this.videoView.setOnPreparedListener(new MediaPreparedListener(this, 1));
      // A view that is already playing is paused first; start() is called either way.
      if (this.videoView.isPlaying()) {
         this.videoView.pause();
      }

      // VideoView accepts start() before the media is prepared and begins playback once it is.
      this.videoView.start();
      // The play button starts hidden, which matches controlsVisible being false.
      this.playButton.setVisibility(View.GONE);
      this.videoView.requestFocus();
      PlatformAdapter.getInstance();
      this.videoView.getDuration();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      // The close view is checked first; an id other than the close, video or play views falls
      // through with no effect.
      if (id != R.id.rl_close) {
         if (id == R.id.videoView) {
            if (this.controlsVisible) {
               this.topLayout.setVisibility(View.INVISIBLE);
               this.bottomLayout.setVisibility(View.INVISIBLE);
               this.playButton.setVisibility(View.GONE);
            } else {
               this.topLayout.setVisibility(View.VISIBLE);
               this.bottomLayout.setVisibility(View.VISIBLE);
               this.playButton.setVisibility(View.VISIBLE);
            }

            // Flipped after the views are updated, so the next tap does the opposite.
            this.controlsVisible = !this.controlsVisible;
         } else if (id == R.id.iv_play) {
            // The branch follows the view's real playing state rather than the playing field.
            if (this.videoView.isPlaying()) {
               this.playing = false;
               this.videoView.pause();
               this.playButton.setImageResource(R.drawable.ic_video_play);
            } else {
               this.playing = true;
               this.videoView.start();
               this.playButton.setImageResource(R.drawable.ic_video_stop);
            }
         }
      } else {
         this.finish();
      }

   }

   @Override
   public final void onDestroy() {
      // playing is cleared and playback stopped before the superclass teardown runs.
      this.playing = false;
      this.videoView.stopPlayback();
      super.onDestroy();
   }
}

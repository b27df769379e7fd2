/*
 * Shares one seek bar listener among several screens, with the mode fixed at construction choosing
 * how to cast the target and react. Mode 0 forwards user changes to a beauty filter listener, and
 * mode 5 seeks the cut-video player while dragging. Any other unlisted mode hands every change to
 * a HitchcockDialog. Modes 1 and 2 drive gimbal pitch from a remote screen: touch start begins a
 * 100 ms refresh timer, and touch stop cancels it, sends zero pitch speed and sets the bar back to
 * 50. Modes 3 and 4 seek a video only when the thumb is released.
 */
package com.velronor.camera.view;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.SeekBar;

import gimbal.GimbalCommands;
import app.camera.state.HitchcockDialog;
import app.media4.TextureVideoPlayer;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.velronor.remote.remoteactivity.RemoteActivityTimerTask;
import com.velronor.remote.remoteactivity.RemoteRefreshTask;
import com.calvetec.hohempro.activity.LookVideoActivity;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.view.PubBootVideoRelayout;

import java.util.Timer;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
  /**
   * The mode must match the target's class, because each branch casts target and a mismatch throws
   * ClassCastException when the bar is used.
   */
  public final int mode;

  public final KeyEvent.Callback target;

  public PlayerSeekListener(KeyEvent.Callback callback, int i0) {
    this.mode = i0;
    this.target = callback;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (this.mode) {
    case 0: {
      if (fromUser) {
        BeautyFilterView view = (BeautyFilterView) this.target;

        FilterListener listener = view.getFilterListener();

        if (listener != null) {
          listener.onValueChanged(progress);
        }
      }

      return;
    }

    case 1:
    case 2:
    case 3:
    case 4:
      break;

    case 5: {
      if (fromUser) {
        ActivityCutVideo cutVideo = (ActivityCutVideo) this.target;

        // Progress is widened to long for the player's seekTo, then refreshProgress is called on
        // the activity.
        cutVideo.getPlayer().seekTo((long) progress);

        cutVideo.refreshProgress();
      }

      return;
    }

    default:
    	((HitchcockDialog) this.target).updateSeekBarProgress(progress, true);
    return;
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    switch (this.mode) {
    case 0: {
      return;
    }

    case 1: {
      GoproRemoteActivity goproRemoteActivity = (GoproRemoteActivity) this.target;

      goproRemoteActivity.getClass();

      // A fresh Timer and task are made on each touch start. The task runs with no delay and then
      // every 100 ms until touch stop cancels it.
      goproRemoteActivity.refreshTimer = new Timer();

      goproRemoteActivity.refreshTask = new RemoteRefreshTask(goproRemoteActivity, 0);

      goproRemoteActivity.updatePitchControl();

      goproRemoteActivity.updatePitchControl();
      goproRemoteActivity.refreshTimer.schedule(goproRemoteActivity.refreshTask, 0L, 100L);

      return;
    }

    case 2: {
      RemoteActivity remoteActivity = (RemoteActivity) this.target;

      remoteActivity.getClass();

      // Same sequence as mode 1, using the RemoteActivity and its own task class.
      remoteActivity.refreshTimer = new Timer();
      remoteActivity.refreshTask = new RemoteActivityTimerTask(remoteActivity, 0);

      remoteActivity.updatePitchControl();

      remoteActivity.updatePitchControl();
      remoteActivity.refreshTimer.schedule(remoteActivity.refreshTask, 0L, 100L);

      return;
    }

    // The video viewer seeks on touch stop instead.
    case 3:
    case 4: {
      return;
    }

    case 5: {
    }
    return;
    }
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    switch (this.mode) {
    case 0: {
      return;
    }

    case 1: {
      GoproRemoteActivity goproRemoteActivity = (GoproRemoteActivity) this.target;
      Timer timer = goproRemoteActivity.refreshTimer;
      // The timer is nulled after cancel. If no touch start was seen, it is already null, and only
      // the zero speed and the reset are done.
      if (timer != null) {
        timer.cancel();
        goproRemoteActivity.refreshTimer = null;
      }

      GimbalCommands.sendPitchSpeed((short) 0);

      // setProgress may call onProgressChanged with fromUser false, which modes 1 and 2 ignore.
      goproRemoteActivity.pitchSeekBar.setProgress(50);

      return;
    }

    case 2: {
      RemoteActivity remoteActivity = (RemoteActivity) this.target;
      Timer timer = remoteActivity.refreshTimer;
      if (timer != null) {
        timer.cancel();
        remoteActivity.refreshTimer = null;
      }

      GimbalCommands.sendPitchSpeed((short) 0);

      remoteActivity.pitchSeekBar.setProgress(50);

      return;
    }

    case 4: {
      int progress = seekBar.getProgress();
      PubBootVideoRelayout relayout = (PubBootVideoRelayout) this.target;
      TextureVideoPlayer videoPlayer = relayout.videoPlayer;
      if (videoPlayer != null && videoPlayer.mediaPlayer != null) {
        TextureVideoPlayer videoPlayer1 = relayout.videoPlayer;
        if (videoPlayer1 != null && videoPlayer1.mediaPlayer != null) {
          videoPlayer1.mediaPlayer.seekTo(progress);
        }
      }

      // Hide is removed and re-posted 5000 ms later, so the controls stay up for 5 s after the
      // latest release rather than hiding on an earlier timer; show is then sent at once.
      relayout.handler.sendEmptyMessage(relayout.MSG_START_SEEK);

      relayout.handler.removeMessages(relayout.MSG_HIDE_CONTROL);

      relayout.handler.sendEmptyMessageDelayed(relayout.MSG_HIDE_CONTROL, 5000L);

      relayout.handler.sendEmptyMessage(relayout.MSG_SHOW_CONTROL);

      return;
    }

    // Seeks to the released progress only while playing, so a paused player is not moved.
    case 3: {
      int progress = seekBar.getProgress();
      LookVideoActivity lookVideoActivity = (LookVideoActivity) this.target;
      if (lookVideoActivity.mediaPlayer != null && lookVideoActivity.mediaPlayer.isPlaying()) {
        lookVideoActivity.mediaPlayer.seekTo(progress);
      }

      return;
    }

    case 5: {
    }
    return;
    }
  }

  private final void onSeekEventA(SeekBar seekBar, int i0, boolean z0) {
  }

  private final void onSeekEventI(SeekBar seekBar, int i0, boolean z0) {
  }

  private final void onSeekEventB(SeekBar seekBar) {}

  private final void onSeekEventC(SeekBar seekBar) {}

  private final void onSeekEventD(SeekBar seekBar) {}

  private final void onSeekEventE(SeekBar seekBar) {}

  private final void onSeekEventF(SeekBar seekBar) {}

  private final void onSeekEventG(SeekBar seekBar) {}

  private final void onSeekEventH(SeekBar seekBar) {}

  private final void onSeekEventIi(SeekBar seekBar) {}

  private final void onSeekEventO(SeekBar seekBar, int i0, boolean z0) {}

  private final void onSeekEventL(SeekBar seekBar, int i0, boolean z0) {}
}

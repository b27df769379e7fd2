/*
 * Plays a boot video in PubBootVideoRelayout and relies on DispatchHandler messages for its
 * timing. onCreate schedules msgBootTimeout 1300 ms out and registers a CallbackHolder as the
 * video's listener. onPause releases the player, and onResume re-queues msgResume and the timeout
 * when hasPaused is set. onDestroy frees the view and clears every queued message.
 */
package com.calvetec.hohempro.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import app.callbacks.DispatchHandler;
import app.media4.AppManager;
import app.media4.TextureVideoPlayer;
import logging.PlatformAdapter;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.view.PubBootVideoRelayout;

public class BootVideoActivity extends Activity {
    public PubBootVideoRelayout bootVideoView;
    public boolean portraitScreen;
    public final int msgResume = 10020;
    public final int msgBootTimeout = 1021;
    public boolean hasPaused = false;
    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 22);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every Android version except API 26, where the orientation is
        // left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_boot_video);
        // The screen counts as portrait by default; only an explicit "isPortraitScreen" extra can
        // make it false.
        portraitScreen = getIntent().hasExtra("isPortraitScreen") ? getIntent().getBooleanExtra("isPortraitScreen", false) : true;
        PlatformAdapter.getInstance();
        bootVideoView = findViewById(R.id.pubBootVideoRelayout);

        handler.removeMessages(msgBootTimeout);
        // Removing the message first keeps only one boot timeout queued.
        handler.sendEmptyMessageDelayed(msgBootTimeout, 1300);
        bootVideoView.setBootVideoDialogListener(new CallbackHolder(this));
        AppManager.getInstance().pushActivity(this);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        bootVideoView.release();
        // A null token removes every pending message and callback, so nothing reaches the handler
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().popActivity(this);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The player is released on every pause, not only when the activity is finishing.
        TextureVideoPlayer player = bootVideoView.videoPlayer;
        if (player != null) {
            player.release();
        }


        PlatformAdapter.getInstance();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both messages are re-queued only after a pause has been recorded, giving a 100 ms resume
        // step and a fresh 1300 ms timeout.
        if (hasPaused) {
            handler.removeMessages(msgResume);
            handler.sendEmptyMessageDelayed(msgResume, 100);

            handler.removeMessages(msgBootTimeout);
            handler.sendEmptyMessageDelayed(msgBootTimeout, 1300);
        }
        PlatformAdapter.getInstance();
    }


}

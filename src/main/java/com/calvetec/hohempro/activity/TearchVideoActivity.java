/*
 * Plays one video named by the launching intent. hideSystemUi reads the title and address extras
 * and finds the player. onResume stores the address in the shared ConfigManager and sets up the
 * player with a single URL keyed "0" plus the cover URL from ConfigManager. onPause and onDestroy
 * release every player. Because the player is released on every pause, each resume sets it up
 * again from the stored fields.
 */
package com.calvetec.hohempro.activity;

import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.velronor.moudle.video.player.JCVideoPlayer;
import com.velronor.moudle.video.player.JCVideoPlayerStandard;
import com.calvetec.hohempro.base.BaseActivity;

import java.util.LinkedHashMap;

import config.ConfigManager;
import logging.PlatformAdapter;

public class TearchVideoActivity extends BaseActivity {

    /**
     * The defaults are empty strings, but getStringExtra replaces them with null when an extra is
     * missing; onResume guards title against null and passes address on as it is.
     */
    public String title = "", address = "";
    public JCVideoPlayerStandard videoPlayer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tearch_video;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        currentActivity.getResources().getString(R.string.space_10);
        TextView title_tv = findViewById(R.id.tv_title);
        TextView content_tv = findViewById(R.id.tv_content);
        title = getIntent().getStringExtra("title");
        address = getIntent().getStringExtra("address");
        videoPlayer = findViewById(R.id.jCVideoPlayer);
        ((RelativeLayout) findViewById(R.id.rl_left)).setOnClickListener(new androidx.appcompat.app.l_2(this, 18));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Exceptions are swallowed, so a failed release, such as when videoPlayer was never found
        // and is still null, does not interrupt destruction; onPause does the same.
        try {
            JCVideoPlayer.releaseAll();
            videoPlayer.release();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PlatformAdapter.getInstance();
        try {
            JCVideoPlayer.releaseAll();
            videoPlayer.release();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlatformAdapter.getInstance();
        try {
            ConfigManager.getInstance().videoUrl = address;
            LinkedHashMap<String, String> urlMap = new LinkedHashMap<>();
            urlMap.put("0", address);
            // Setup failures are logged rather than thrown, which leaves the screen open without a
            // playable video.
            videoPlayer.setUp(urlMap, ConfigManager.getInstance().coverUrl, 0, "                  " + (title == null ? "" : title));
        } catch (Exception e) {
            Log.e("TearchVideoActivity", "player setup failed", e);
        }
    }
}

/*
 * Plays one product's video, read from the "productInfoEntity" Intent extra. hideSystemUi, used
 * here as the view setup step, reads the extra, finds the player and wires the rl_left click. Each
 * onResume sets the player up again from the product's address and title. onPause and onDestroy
 * release every player, so playback stops whenever the screen leaves the foreground.
 */
package com.velronor.pro.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.velronor.moudle.video.player.JCVideoPlayer;
import com.velronor.moudle.video.player.JCVideoPlayerStandard;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.entity.ProductInfoEntity;

import java.util.LinkedHashMap;

import app.photo.list.ClickDispatcher;

import config.ConfigManager;

public class TearchVideoProActivity extends BaseActivity {
    public JCVideoPlayerStandard videoPlayer;
    public ProductInfoEntity productInfo;

    public TearchVideoProActivity() {
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        this.currentActivity.getResources().getString(R.string.space_10);
        TextView tv_title = this.findViewById(R.id.tv_title);
        TextView tv_content = this.findViewById(R.id.tv_content);
        Intent intent = this.getIntent();
        // getParcelableExtra returns null when the extra is absent. onResume then fails inside its
        // try block.
        this.productInfo = intent.getParcelableExtra("productInfoEntity");
        this.videoPlayer = this.findViewById(R.id.jCVideoPlayer);
        RelativeLayout rl_left = this.findViewById(R.id.rl_left);
        rl_left.setOnClickListener(new ClickDispatcher(this, 4));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tearch_video;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            // Exceptions are swallowed, including the one thrown when videoPlayer is null because
            // hideSystemUi never ran.
            JCVideoPlayer.releaseAll();
            this.videoPlayer.release();
        } catch (Exception e) {
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.i("TearchVideoProActivity", "onPause ... ");

        try {
            // Releasing on pause means the next onResume must build the player again from
            // productInfo.
            JCVideoPlayer.releaseAll();
            this.videoPlayer.release();
        } catch (Exception e) {
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("TearchVideoProActivity", "onResume ... ");

        // Any exception here, such as a missing productInfo, is logged and the player is simply
        // left unset.
        try {
            // The address is also stored on the shared ConfigManager instance. The cover image
            // comes from that instance's coverUrl.
            ConfigManager.getInstance().videoUrl = this.productInfo.getAddress();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The map holds one entry under key "0", which points at the product's address.
            map.put("0", this.productInfo.getAddress());
            this.videoPlayer.setUp(map, ConfigManager.getInstance().coverUrl, 0, "                  " + this.productInfo.getTitle());
        } catch (Exception e) {
            Log.e("TearchVideoProActivity", "player setup failed", e);
        }

    }
}

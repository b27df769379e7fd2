package com.velronor.moudle.photo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.l_2;
import androidx.viewpager.widget.ViewPager;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.jalsanor.gopro.activity.PageChangeDispatcher;
import com.velronor.moudle.video.player.JCVideoPlayer;
import com.velronor.moudle.video.player.JCVideoPlayerStandard;

import java.util.ArrayList;

import app.photo.adapter.VideoPagerAdapter;
import store.PreviewDataHolder;

/**
 * Pages through the gallery videos (PreviewDataHolder.second), one player a page, starting at the "currentIndex" extra.
 */
public class VideoListActivity extends BaseLibActivity {

    /** The views of this screen; contentView is the page on screen. */
    public static final class Binding {
        public FrameLayout root;
        public ViewPager viewPager;
        public ImageView backView;
        public View contentView;
    }

    public Binding binding;
    public VideoPagerAdapter adapter;
    public ArrayList videoPaths = new ArrayList();
    public JCVideoPlayerStandard videoPlayer;
    public int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding();
        binding.root = new FrameLayout(this);
        binding.root.setBackgroundColor(Color.BLACK);
        binding.viewPager = new ViewPager(this);
        binding.viewPager.setId(View.generateViewId());
        binding.root.addView(binding.viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.backView = new ImageView(this);
        binding.backView.setImageResource(com.velronor.moudle.video.player.R.drawable.jc_click_back_selector);
        binding.root.addView(binding.backView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        binding.contentView = binding.viewPager;
        setContentView(binding.root);

        java.util.List paths = PreviewDataHolder.getInstance().second;
        if (paths != null) {
            videoPaths.addAll(paths);
        }
        if (videoPaths.isEmpty()) {
            finish();
            return;
        }
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        if (currentIndex < 0 || currentIndex >= videoPaths.size()) {
            currentIndex = 0;
        }
        adapter = new VideoPagerAdapter();
        adapter.activity = currentActivity;
        adapter.videoPaths = videoPaths;
        binding.viewPager.setAdapter(adapter);
        // The page on screen is known once the pager has populated it; PageChangeDispatcher looks the player up there.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter.currentView != null) {
                    binding.contentView = adapter.currentView;
                }
            }
        });
        // The pager starts at the tapped video before PageChangeDispatcher listens: before the first layout there is no
        // page for it to find a player on (the adapter sets up each page's player).
        binding.viewPager.setCurrentItem(currentIndex, false);
        binding.viewPager.addOnPageChangeListener(new PageChangeDispatcher(this, 2));
        binding.backView.setOnClickListener(new l_2(this, 27));
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }
}

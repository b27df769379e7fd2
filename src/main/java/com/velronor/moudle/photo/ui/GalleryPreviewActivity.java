/*
 * Shows the shared gallery list from CollectionUtils.holder in a full-screen pager, opening at the
 * index given by the "current" extra. onCreate sets up the bars, the guide overlay and the pager.
 * After that, GalleryPageChangeListener and the click listeners call back into the public methods
 * here, such as updateCounter, showItemInfo, setBarsVisible and hideInfoPanel. The videoPlayer
 * field points to the current video. onPause and the BLE handler act on it, but only in quick
 * playback mode. When a returned activity leaves the current item's file missing, that item is
 * dropped from the pager.
 */
package com.velronor.moudle.photo.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.o_2;
import androidx.viewpager2.widget.ViewPager2;

import com.velronor.moudle.camera.activity.CameraApiHelper;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryPhotoItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.CustomBar;
import com.calvetec.hohempro.baselib.view.happybubble.landscape.BubbleRelativeLayout;
import com.calvetec.hohempro.view.ActionRunnable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import logging.PreferencesUtils;
import app.gallery.GalleryActionClickListener;
import app.gallery.GalleryPageChangeListener;
import app.gallery.PreviewActionClickListener;
import app.media2.CollectionUtils;
import photo.gallery.VideoPreviewHolder;
import codec.BleCommandCodec;
import app.photo.adapter.GalleryPreviewAdapter;

public class GalleryPreviewActivity extends BaseLibActivity {
    private final static String TAG = "GalleryPreviewActivity";
    public ViewPager2 viewPager;
    public CustomBar topBar;
    public CustomBar bottomBar;
    public TextView counterView;
    /**
     * Holds a copy of the shared gallery list. It stays null when that list is missing in
     * onCreate, and onActivityResult checks for this.
     */
    public LinkedList items;
    public GalleryPreviewAdapter adapter;
    public final static int DEFAULT_POSITION = 0;
    // 快速播放模式
    public boolean quickPlaybackMode = false;
    /**
     * This overlay is shown only while quick playback mode is on and the KEY_QUICK_PLAYBACK_GUIDE
     * preference is still false.
     */
    public FrameLayout guideLayout;
    // 信息面板
    public ConstraintLayout infoContainer;
    public TextView dateView;
    public TextView fileView;
    public TextView pathView;
    /**
     * Formats the epoch-millisecond timestamp of the item shown by showItemInfo.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // 当前视频播放器
    public VideoPreviewHolder videoPlayer;

    /**
     * Each unit is chosen by comparing against 1000 of the next smaller unit, but the division
     * uses 1024. For example, 1,000,000 bytes is below 1,024,000 and prints "976.56KB", while
     * 1,500,000 bytes prints "1.43MB". A missing file returns "0 KB", which has a space.
     */
    public static String formatFileSize(File file) {
        if (!file.exists()) return "0 KB";
        long size = file.length();
        // The GB threshold is 1,024,000,000 bytes. It is computed in int arithmetic and still fits
        // below Integer.MAX_VALUE.
        if (size >= 1000 * 1024 * 1000) {
            float sizeGb = (float) size / 1024f / 1024f / 1024f;
            return String.format(Locale.US, "%.2fGB", sizeGb);
        } else if (size >= 1000 * 1024) {
            float sizeMb = (float) size / 1024f / 1024f;
            return String.format(Locale.US, "%.2fMB", sizeMb);
        } else {
            float sizeKb = (float) size / 1024f;
            return String.format(Locale.US, "%.2fKB", sizeKb);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);
        // Full screen is applied here and again in onWindowFocusChanged, so the immersive flags
        // come back whenever the window regains focus.
        setFullScreen(getWindow());
        Log.d(TAG, "onCreate: " + getResources().getConfiguration().orientation);

        // 读取启动参数：起始索引、是否快速播放模式
        int position = DEFAULT_POSITION;
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are read only when an intent exists. Otherwise the pager opens at
            // DEFAULT_POSITION and quick playback stays off.
            position = intent.getIntExtra("current", DEFAULT_POSITION);
            quickPlaybackMode = intent.getBooleanExtra("KeyQuickPlaybackMode", false);
        }
        o_2.i(position, "onCreate: get current index = ", TAG);

        // 初始化顶部栏：横屏状态栏高度为0，竖屏状态栏高度为实际高度
        topBar = findViewById(R.id.gallery_preview_cb_top);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int statusHeight = UiAudioHelper.getInstance().getStatusBarHeight(this);
            topBar.setPadding(0, statusHeight, 0, 0);
        } else {
            topBar.setPadding(0, 0, 0, 0);
        }
        bottomBar = findViewById(R.id.gallery_preview_cb_bottom);
        viewPager = findViewById(R.id.gallery_preview_vp2);
        counterView = findViewById(R.id.gallery_preview_counter);
        infoContainer = findViewById(R.id.gallery_preview_info_cl_container);
        dateView = findViewById(R.id.gallery_preview_info_tv_date_value);
        fileView = findViewById(R.id.gallery_preview_info_tv_file_value);
        pathView = findViewById(R.id.gallery_preview_info_tv_path_value);
        guideLayout = findViewById(R.id.fl_agp_guide_container);
        // 初次进入快速播放模式显示引导
        boolean hasShowGuide = PreferencesUtils.getBooleanPref(this,
                "KEY_QUICK_PLAYBACK_GUIDE", false);
        // The guide stays hidden unless quick playback is on and the guide preference has not been
        // set yet.
        if (!quickPlaybackMode || hasShowGuide) {
            guideLayout.setVisibility(View.GONE);
        } else {
            guideLayout.setOnClickListener(new PreviewActionClickListener(this, 0));
            guideLayout.setVisibility(View.VISIBLE);
            // 引导气泡箭头指向顶部栏
            BubbleRelativeLayout bubbleRl = findViewById(R.id.rl_agp_guide_container);
            bubbleRl.setArrowTo(topBar.rightImageView);
            // This ActionRunnable with code 5 runs 100 ms later on the top bar's message queue.
            topBar.postDelayed(new ActionRunnable(this, 5), 100L);
        }
        // 初始化底部栏
        Configuration conf = getResources().getConfiguration();
        Locale locale;
        // Android N and later expose a locale list, so the first entry is used. Older versions
        // only offer the single conf.locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = conf.getLocales().get(0);
        } else {
            locale = conf.locale;
        }
        // The language of Locale.CHINA is "zh", so any Chinese locale makes the bottom bar's left
        // image visible. Other locales leave it at its layout default.
        if (locale.getLanguage().startsWith(Locale.CHINA.getLanguage())) {
            bottomBar.setLeftImageVisibility(true);
        }
        topBar.setOnLeftImageClickListener(new GalleryActionClickListener(this, 0));
        topBar.setOnRightImageClickListener(new GalleryActionClickListener(this, 1));
        bottomBar.setOnLeftImageClickListener(new GalleryActionClickListener(this, 2));
        bottomBar.setOnRightImageClickListener(new GalleryActionClickListener(this, 3));
        bottomBar.setOnClickListener(new PreviewActionClickListener(this, 1));

        // 初始化图库
        ArrayList list = (ArrayList) CollectionUtils.holder.items;
        // Without a shared list the method returns before items, adapter, the counter and the page
        // callback are set up. The pager then stays empty and later callbacks see items and
        // adapter as null.
        if (list == null) {
            Log.e(TAG, "onCreate: get gallery list error!");
            return;
        }
        // Copying into a new LinkedList lets onActivityResult remove entries without changing the
        // shared holder list.
        items = new LinkedList();
        items.addAll(list);
        adapter = new GalleryPreviewAdapter(items);
        adapter.hostActivity = this;
        adapter.previewActivity = this;
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without animating. The counter is set by
        // hand because the page callback is registered only afterwards and so never sees this
        // change.
        viewPager.setCurrentItem(position, false);
        updateCounter(position);
        viewPager.registerOnPageChangeCallback(new GalleryPageChangeListener(this));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Flags are reapplied only when focus is gained; losing focus changes nothing.
        if (hasFocus) {
            setFullScreen(getWindow());
        }
    }

    // 设置窗口沉浸式全屏，隐藏状态栏和导航栏
    public static void setFullScreen(Window window) {
        // A null window is ignored. The flags let the content lay out behind both system bars and
        // then hide them. IMMERSIVE_STICKY lets a swipe reveal the bars briefly, after which they
        // hide again.
        if (window == null) return;
        // Translucent status is cleared so that, together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // below, the window draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // paint windows full screen
        window.getDecorView().setSystemUiVisibility(uiOptions);
        // draw system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Display cutout modes exist from Android P. The attributes are changed on the object from
        // getAttributes and only take effect once they are passed back through setAttributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attr = window.getAttributes();
            CameraApiHelper.setShortEdgesCutoutMode(attr);
            window.setAttributes(attr);
        }
    }

    /**
     * The early return covers calls made before onCreate has looked up the views. INVISIBLE is
     * used rather than GONE, so the layout keeps the bars' space and the pager does not shift when
     * they toggle.
     */
    public final void setBarsVisible(boolean visible) {
        if (topBar == null) return;
        topBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        bottomBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        counterView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    // 隐藏界面控件，并在 TextureView 就绪后执行播放器动作
    public final void onGuideDismissClick(VideoPreviewHolder holder, View view) {
        setBarsVisible(false);
        hideInfoPanel();
        ActionRunnable playerAction = new ActionRunnable(holder, 13);
        TextureView textureView = holder.textureView;
        // The player action needs a surface. If the TextureView has no SurfaceTexture yet, the
        // action is deferred by posting it to the view's message queue; otherwise it runs at once.
        if (textureView.getSurfaceTexture() == null) {
            textureView.post(playerAction);
        } else {
            playerAction.run();
        }
    }

    /**
     * A null item, or one that is neither a video nor a photo, leaves the fields unchanged. Each
     * text view is null-checked on its own.
     */
    public final void showItemInfo(GalleryItem item) {
        if (item == null) return;
        if (item instanceof GalleryVideoItem) {
            GalleryVideoItem vi = (GalleryVideoItem) item;
            if (dateView != null)
                dateView.setText(dateFormat.format(new Date(vi.timestamp)));
            if (fileView != null) {
                File file = new File(vi.path);
                // At 90 or 270 degrees the stored width and height are swapped. For example, a
                // 1920x1080 video with rotation 90 shows "1080x1920", then the duration, then the
                // file size on a new line.
                boolean swapWH = vi.rotation == 90 || vi.rotation == 270;
                fileView.setText((swapWH ? vi.height : vi.width) + "x" +
                        (swapWH ? vi.width : vi.height) + " " + vi.getDurationText() + "\n" + formatFileSize(file));
            }
            if (pathView != null)
                pathView.setText(vi.path);
        } else if (item instanceof GalleryPhotoItem) {
            GalleryPhotoItem pi = (GalleryPhotoItem) item;
            if (dateView != null)
                dateView.setText(dateFormat.format(new Date(pi.timestamp)));
            if (fileView != null) {
                File file = new File(pi.path);
                fileView.setText(pi.width + "x" +
                        (pi.height) + "\n" + formatFileSize(file));
            }
            if (pathView != null)
                pathView.setText(pi.path);
        }
    }

    public final void hideInfoPanel() {
        // Visibility is changed only when the panel is currently shown.
        if (infoContainer != null && infoContainer.getVisibility() == View.VISIBLE) {
            infoContainer.setVisibility(View.GONE);
        }
    }

    public final void updateCounter(int position) {
        // Shows a one-based position. For example, position 0 of 12 items gives "1 / 12". This
        // needs items to be non-null.
        counterView.setText(position + 1 + " / " + items.size());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing needs both quick playback mode and a current player.
        if (quickPlaybackMode && videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Android R and later, returning from another activity re-checks the current item's
        // file. If the file is gone, the adapter is told and the entry is removed from items.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && items != null && !items.isEmpty()) {
            int position = viewPager.getCurrentItem();
            GalleryItem item = (GalleryItem) items.get(position);
            // 当前文件已不存在时从列表中移除
            File file = new File(item.path);
            if (!file.exists()) {
                if (adapter != null) {
                    adapter.notifyItemRemoved(position);
                    items.remove(position);
                }
            }
        }
        // In quick playback mode, an OK result for request code 558 also closes this preview.
        if (quickPlaybackMode && requestCode == 558) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public final void onReceiveBleData(byte[] data) {
        // BLE input is handled only in quick playback mode. Command 34 closes the activity.
        // Command 33 runs the same surface-aware player action as onGuideDismissClick on the
        // current videoPlayer, and does nothing if there is none.
        if (!quickPlaybackMode) return;
        int ins = BleCommandCodec.parseCommand(data);
        if (ins == 34) {
            finish();
        } else if (ins == 33) {
            // Any Throwable from the player action is swallowed here, so a failing BLE-triggered
            // action does not escape this handler.
            try {
                VideoPreviewHolder holder = videoPlayer;
                if (holder != null) {
                    ActionRunnable playerAction = new ActionRunnable(holder, 13);
                    TextureView textureView = holder.textureView;
                    if (textureView.getSurfaceTexture() == null) {
                        textureView.post(playerAction);
                    } else {
                        playerAction.run();
                    }
                }
            } catch (Throwable throwable) {
                // ignore
            }
        }
    }
}

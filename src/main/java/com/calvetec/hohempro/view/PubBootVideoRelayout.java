/*
 * Full-screen view that plays a bundled guide video inside a 16:9 frame and handles its tap
 * controls. Construction inflates the layout and sizes the frames from the screen width. It then
 * reads the video's size and rotation from assets into mResultVideo and wires up the player, seek
 * bar, orientation listener and click listeners. Taps post messages to the dispatch handler, and
 * setOrientation lays the video out again when the orientation value changes. release must be
 * called to stop the timer, clear pending messages and free the player.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.velronor.camera.view.PlayerSeekListener;
import com.velronor.moudle.camera.activity.SurfaceTextureHandler;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.velronor.moudle.camera.view.MyTextureView;
import com.calvetec.hohempro.activity.BootVideoActivity;
import com.calvetec.hohempro.baselib.bean.NeedConnectHit;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.callback.MultiCallback;
import app.callbacks.DispatchHandler;
import org.greenrobot.eventbus.EventBus;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.media4.TextureVideoPlayer;
import app.click.TimerActionTask;

import java.io.File;
import java.util.Timer;

public class PubBootVideoRelayout extends RelativeLayout implements View.OnClickListener {

    public final String tag = "PubStartBootLayout";

    public final Context context;
    public RelativeLayout mainLayout;
    public RelativeLayout proMainLayout;
    public RelativeLayout itemLayout;
    public ImageView playIcon;
    public TextView currentTimeText;
    public SeekBar seekBar;
    public TextView totalTimeText;
    public TextView jumpText;
    public ImageView jumpIcon;
    public RelativeLayout jumpLayout;
    public ImageView bottomPlayIcon;

    public RelativeLayout mainProgressLayout;
    public int screenWidth;

    /**
     * Share of the screen width given to the video frame; both the frame size and the player size
     * in initViews use it, so changing it resizes both.
     */
    public final double widthRatio = 0.9;

    public AdapterBase dialogListener;

    public TextureVideoPlayer videoPlayer;

    public MyTextureView textureView;
    public SurfaceTexture surfaceTexture;
    public ResultVideo mResultVideo;

    public long startTime = 0L;
    /**
     * Last value applied by setOrientation; starting at -1 means the first call with any real
     * orientation is never skipped.
     */
    public int orientation = -1;

    /**
     * Passed to the player's layoutVideo on each orientation change; set from outside through
     * setPortraitScreen.
     */
    public boolean portraitScreen = true;

    // Message codes handled by the dispatch handler
    public final int MSG_PROGRESS = 10002;
    public final int MSG_HIDE_CONTROL = 10003;
    public final int MSG_START_SEEK = 10004;
    public final int MSG_SHOW_CONTROL = 10005;
    public final int MSG_PAUSE_PLAY = 10006;

    public final long hideControl = 10L;

    public Timer timer;
    public TimerActionTask videoTimerTask;

    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 27);


    public PubBootVideoRelayout(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_pub_boot_video, this);
        initViews();
    }

    public int state = 0;

    public PubBootVideoRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_pub_boot_video, this);
        // The field must be set before initViews, which reads it for screen size, asset access and
        // preferences.
        this.context = context;
        initViews();
    }

    public PubBootVideoRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_pub_boot_video, this);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        mainLayout = findViewById(R.id.rl_main);
        proMainLayout = findViewById(R.id.rl_pro_main);
        itemLayout = findViewById(R.id.rl_item_main);

        playIcon = findViewById(R.id.iv_play);
        currentTimeText = findViewById(R.id.tv_current_time);
        seekBar = findViewById(R.id.seekBar);
        totalTimeText = findViewById(R.id.tv_total_time);
        jumpText = findViewById(R.id.tv_jump);
        jumpIcon = findViewById(R.id.iv_jump);
        jumpLayout = findViewById(R.id.rl_jump);
        bottomPlayIcon = findViewById(R.id.iv_bottom_play);
        bottomPlayIcon.setOnClickListener(this);
        mainProgressLayout = findViewById(R.id.rl_main_progress);

        // The outer layout is sized to the screen width and to the height returned by
        // getScreenHeightWithInsets.
        screenWidth = UiAudioHelper.getInstance().getScreenWidth(context);
        int screenHeight = UiAudioHelper.getInstance().getScreenHeightWithInsets(context);
        ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        mainLayout.setLayoutParams(layoutParams);

        PlatformAdapter.getInstance();
        ViewGroup.LayoutParams proLayoutParams = proMainLayout.getLayoutParams();
        // The rotating container is a square with the screen width as its side, so rotating it by
        // 90 degrees in setOrientation keeps the same footprint.
        proLayoutParams.width = proLayoutParams.height = screenWidth;
        proMainLayout.setLayoutParams(proLayoutParams);

        // The frame is 90% of the screen width at 16:9, plus about 1.8% and 2% margins; a 1080 px
        // width gives 972 x 546.75, which becomes 989 x 557 after the casts truncate.
        double main_width = screenWidth * widthRatio;
        double main_height = main_width * 9 / 16;
        ViewGroup.LayoutParams itemParams = itemLayout.getLayoutParams();
        itemParams.width = (int) (main_width + main_width * 0.018);
        itemParams.height = (int) (main_height + main_height * 0.02);
        itemLayout.setLayoutParams(itemParams);

        ViewGroup.LayoutParams progressParams = mainProgressLayout.getLayoutParams();
        // The progress row takes the frame's width so the controls line up under the video.
        progressParams.width = itemParams.width;
        progressParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mainProgressLayout.setLayoutParams(progressParams);

        textureView = this.findViewById(R.id.myTextureView);
        textureView.setSurfaceTextureListener(new SurfaceTextureHandler(this, 5));

        videoPlayer = new TextureVideoPlayer(textureView, context);
        // The player size uses int math: a 1080 px width gives 972 wide and 972*9/16 = 546 high,
        // which sits inside the 989 x 557 frame.
        videoPlayer.videoWidth = (int) (screenWidth * widthRatio);
        videoPlayer.videoHeight = videoPlayer.videoWidth * 9 / 16;
        // This is null if the asset can't be read or lacks metadata; setOrientation passes it on
        // to the player as it is.
        mResultVideo = getVideoPath();

        Log.d(tag, "initView: mResultVideo = " + mResultVideo);

        videoPlayer.audioEnabled = true;

        jumpLayout.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        playIcon.setOnClickListener(this);

        UiAudioHelper.getInstance().enableOrientationListener(context, new MultiCallback(this, 18));

        videoPlayer.controlsView = this;
        seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this, 4));

        // Marks the boot video as shown as soon as the view is built, not only when it is skipped.
        PreferencesUtils.putBooleanPref(context, "IS_BOOT_VIDEO", true);
    }


    /**
     * Picks the bundled asset by the language preference; neither name starts with a separator, so
     * getVideoPath opens them from assets.
     */
    public String getVideoName() {
        boolean chineseLanguage = PreferencesUtils.isChineseLanguage();
        if (chineseLanguage) {
            return "guide_video_joy_ch.mp4";
        } else {
            return "guide_video_joy_en.mp4";
        }
    }

    /**
     * Reads the guide video's width, height and rotation with MediaMetadataRetriever and returns
     * them with the path, or null if anything fails. Any exception lands in the outer catch,
     * including parseInt failing on a missing metadata value; that catch releases the retriever
     * and closes the descriptor.
     */
    private ResultVideo getVideoPath() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            String path = getVideoName();

            int width;
            int height;
            int rotation;

            Log.d(tag, "getVideoPath: " + path);

            // An empty name leaves the retriever without a source, so the reads below fail and
            // null is returned.
            if (!TextUtils.isEmpty(path)) {
                if (!path.startsWith(File.separator)) {
                    assetFileDescriptor = context.getAssets().openFd(path);
                    long declaredLength = assetFileDescriptor.getDeclaredLength();
                    // A negative declared length means the length is unknown, so the whole
                    // descriptor is used; otherwise only the asset's byte range within the package
                    // file is read.
                    if (declaredLength < 0) {
                        retriever.setDataSource(assetFileDescriptor.getFileDescriptor());
                    } else {
                        retriever.setDataSource(assetFileDescriptor.getFileDescriptor(),
                                assetFileDescriptor.getStartOffset(), declaredLength);
                    }
                } else {
                    // Names that start with the separator are treated as filesystem paths.
                    retriever.setDataSource(path);
                }
            }

            String width1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            width = Integer.parseInt(width1);

            String height1 = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            height = Integer.parseInt(height1);


            String video_rotation = retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_VIDEO_ROTATION);
            rotation = Integer.parseInt(video_rotation);

            PlatformAdapter.logIfEnabled("videoPlayLog", "readVideoInfo: " + String.format("%d : %d :" +
                    " %d", width, height, rotation), true);
            // On success the retriever is released and the descriptor closed before returning; a
            // failed close is only printed, so the result is still returned.
            retriever.release();

            try {
                assetFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return new ResultVideo(width, height, path, rotation);
        } catch (Exception e) {
            e.printStackTrace();
            PlatformAdapter.logIfEnabled("videoPlayLog", " Exception : 获取视频信息异常 ：" + e.toString(), true);
            try {
                retriever.release();
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Tears down playback in order: cancels the timer task and the timer, drops every pending
     * handler message and runnable (the null token matches all of them), then frees the player.
     */
    public final void release() {
        PlatformAdapter.getInstance();
        if (timer != null) {
            videoTimerTask.cancel();
            timer.cancel();
            timer.purge();
            // Nulling the timer makes a second release skip this block.
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        PlatformAdapter.getInstance();
        if (this.videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Applies a new orientation value and returns at once if it is unchanged. Otherwise the player
     * lays the video out again with the current portraitScreen and mResultVideo. The square
     * container then turns to 0 degrees for value 0 and to 90 degrees for any other value, e.g. 1.
     */
    public final void setOrientation(int orientation) {
        if (this.orientation == orientation) return;
        this.orientation = orientation;
        PlatformAdapter.getInstance();
        videoPlayer.layoutVideo(portraitScreen, mResultVideo);

        if (orientation == 0) {
            proMainLayout.setRotation(orientation);
        } else {
            proMainLayout.setRotation(90f);
        }
    }

    /**
     * onClick later casts this listener to CallbackHolder; the skip tap does nothing until it is
     * set.
     */
    public void setBootVideoDialogListener(AdapterBase listener) {
        this.dialogListener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_jump) {
            // Skip needs a listener whose CallbackHolder target is a BootVideoActivity, or the
            // casts throw ClassCastException. The activity's boot video view is released, a
            // NeedConnectHit event goes out on the default EventBus, and the activity finishes.
            if (dialogListener != null) {
                CallbackHolder holder = (CallbackHolder) dialogListener;
                BootVideoActivity bootVideoActivity = (BootVideoActivity) holder.target;
                bootVideoActivity.bootVideoView.release();
                EventBus.getDefault().post(new NeedConnectHit());
                bootVideoActivity.finish();

                PreferencesUtils.putBooleanPref(context, "IS_BOOT_VIDEO", true);
            }
        } else if (v.getId() == R.id.rl_item_main) {
            // Clearing any pending hide first stops an earlier 5 s timeout from hiding an icon
            // shown by a later tap.
            handler.removeMessages(MSG_HIDE_CONTROL);
            if (playIcon.getVisibility() == VISIBLE) {
                playIcon.setVisibility(GONE);
            } else {
                playIcon.setVisibility(VISIBLE);
                // Showing the icon schedules MSG_HIDE_CONTROL after 5000 ms and sends
                // MSG_SHOW_CONTROL at once.
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 5 * 1000);
                handler.sendEmptyMessage(MSG_SHOW_CONTROL);
            }
        } else if (v.getId() == R.id.iv_play || v.getId() == R.id.iv_bottom_play) {
            PlatformAdapter.getInstance();
            if (videoPlayer.mediaPlayer != null) {
                boolean playing = videoPlayer.mediaPlayer.isPlaying();
            }
            // Both play icons post MSG_PAUSE_PLAY to the handler.
            handler.sendEmptyMessage(MSG_PAUSE_PLAY);
        }
    }

    /**
     * Only stores the flag; it takes effect at the next setOrientation call with a changed value.
     */
    public void setPortraitScreen(boolean portraitScreen) {
        this.portraitScreen = portraitScreen;
    }
}

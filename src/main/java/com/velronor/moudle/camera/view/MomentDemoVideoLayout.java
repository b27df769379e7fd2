/*
 * Shows a demo clip inside a rounded box, switching between a cover image and a TextureView that
 * plays the clip through a MediaPlayer kept in a VideoPlayer holder. The surface texture arrives
 * from the TextureView listener through setSurfaceTexture. setResultVideo supplies the clip and
 * sizes the box, and setDemoVisible(true) starts playback. Playback starts only when both a
 * surface texture and a result video are present; otherwise only visibility changes.
 * setDemoVisible(false) releases the player and brings the cover back, and clicks on the video box
 * go to the listener.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.SurfaceTextureHandler;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.RoundedOutlineProvider;
import app.media4.VideoPlayer;
import logging.PlatformAdapter;
import trace.TraceLog;

public class MomentDemoVideoLayout extends RelativeLayout implements View.OnClickListener {

    public RelativeLayout demoPatternLayout;
    public RelativeLayout videoLayout;
    public TextureView textureView;
    public ResultVideo resultVideo;
    public DemoVideoListener listener;
    public RelativeLayout checkLayout;
    public ImageView coverImage;
    public View frameView;
    public VideoPlayer videoPlayer;
    public static final int DEFAULT_VALUE = 0;

    public MomentDemoVideoLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_moment_demo_video, this);
        initView();
    }

    public MomentDemoVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_moment_demo_video, this);
        initView();
    }

    public MomentDemoVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_moment_demo_video, this);
        initView();
    }

    public final void setDemoVisible(boolean isVisible) {
        // Showing the demo swaps the cover for the texture view before any playback is tried.
        if (isVisible) {
            checkLayout.setVisibility(View.VISIBLE);
            frameView.setVisibility(View.VISIBLE);
            textureView.setVisibility(VISIBLE);
            coverImage.setVisibility(GONE);
            if (resultVideo != null) {
                VideoPlayer player = videoPlayer;
                SurfaceTexture surfaceTexture = player.surfaceTexture;
                if (surfaceTexture != null) {
                    String path = resultVideo.getPath();
                    synchronized (player.tag) {}
                    try {
                        // The MediaPlayer is created on demand because hiding the demo releases it
                        // and sets it to null.
                        if (player.mediaPlayer == null) {
                            player.mediaPlayer = new MediaPlayer();
                        }
                        // Stop and reset put a reused player back to idle, so a new data source
                        // can be set.
                        player.mediaPlayer.stop();
                        player.mediaPlayer.reset();
                        player.mediaPlayer.setDataSource(path);
                        Surface surface = new Surface(surfaceTexture);
                        player.mediaPlayer.setSurface(surface);
                        // Only the local Surface wrapper is released here, after it has been
                        // handed to the player.
                        surface.release();
                        // Preparation runs asynchronously, and the player holder is registered for
                        // the prepared, completion and buffering callbacks.
                        player.mediaPlayer.prepareAsync();
                        player.mediaPlayer.setOnBufferingUpdateListener(player);
                        player.mediaPlayer.setOnCompletionListener(player);
                        player.mediaPlayer.setOnPreparedListener(player);
                    } catch (Exception e) {
                        // Any failure is logged with its message, and the texture view stays
                        // visible without playback.
                        PlatformAdapter.getInstance().logIfEnabled("videoPlayLog", "demo video failed ==> " + e.getMessage(), true);
                    }
                }
            }
        } else {
            checkLayout.setVisibility(View.GONE);
            frameView.setVisibility(View.GONE);
            VideoPlayer player = videoPlayer;
            try {
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null) {
                    // The player is reset and released, then cleared, so the next show starts with
                    // a fresh instance.
                    mediaPlayer.reset();
                    player.mediaPlayer.release();
                    player.mediaPlayer = null;
                    PlatformAdapter.getInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            textureView.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
        }
    }

    public final void initView() {

        demoPatternLayout = findViewById(R.id.layout_demo_pattern);
        videoLayout = findViewById(R.id.rl_main_video);
        textureView = findViewById(R.id.textureView);
        checkLayout = findViewById(R.id.rl_check);
        frameView = findViewById(R.id.view_frame);
        coverImage = findViewById(R.id.iv_cover);

        videoLayout.setOnClickListener(this);

        // The holder starts with a 1280x720 size, but both values are replaced below with a
        // square.
        VideoPlayer player = new VideoPlayer();
        player.tag = new Object();
        player.videoWidth = 1280;
        player.videoHeight = 720;
        player.textureView = textureView;
        videoPlayer = player;
        // Surface-texture events are routed through a handler that holds this layout, which in
        // turn supplies setSurfaceTexture.
        textureView.setSurfaceTextureListener(new SurfaceTextureHandler(this, 4));
        // Clips the demo box to a rounded outline.
        demoPatternLayout.setOutlineProvider(new RoundedOutlineProvider(1));
        demoPatternLayout.setClipToOutline(true);
        // The 160dp square, converted to pixels, is the view size that setResultVideo uses for its
        // transform.
        int videoSize = UiAudioHelper.getInstance().dpToPxFloat(getContext(),
                160.0F);
        videoPlayer.videoHeight = videoSize;
        videoPlayer.videoWidth = videoSize;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_main_video) {
            if (listener != null) {
                listener.onVideoClicked();
            }
        }
    }

    public void setChecked(boolean b) {
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        videoPlayer.surfaceTexture = surfaceTexture;

    }

    public void setResultVideo(ResultVideo resultVideo) {
        // The buffer size and transform are applied only for the first non-null clip, and only
        // when the surface texture already exists. Later clips keep the first transform.
        if (this.resultVideo == null && resultVideo != null) {
            VideoPlayer player = videoPlayer;
            int width = resultVideo.getWidth();
            int height = resultVideo.getHeight();
            SurfaceTexture surfaceTexture = player.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.setDefaultBufferSize(width, height);
                RectF rect = new RectF(0.0F, 0.0F, player.videoWidth, player.videoHeight);
                // Stretch horizontally by the video's aspect ratio and keep it centered
                float scale = (float) width / height;
                float viewWidth = player.videoWidth;
                Matrix matrix = new Matrix();
                matrix.setScale(scale, 1.0F);
                // For a 1920x1080 clip, the scale is 1.78; a 480px view then grows to about 853px,
                // so it is shifted left by (853 - 480) / 2, about 187px.
                matrix.postTranslate(-(viewWidth * scale - viewWidth) / 2.0F, 0.0F);
                PlatformAdapter.getInstance();
                matrix.mapRect(rect);
                rect.toString();
                synchronized (TraceLog.class) {}
                // The matrix is applied to the texture view, not to the video buffer.
                player.textureView.setTransform(matrix);
            }
        }
        // A null clip is ignored. Every non-null clip replaces the stored one and resizes the box.
        if (resultVideo != null) {
            this.resultVideo = resultVideo;
            LayoutParams layoutParams = (LayoutParams) videoLayout.getLayoutParams();
            layoutParams.height = this.resultVideo.getHeight();
            // Both sides use the clip height, so the box is a square whose side equals that
            // height.
            layoutParams.width = this.resultVideo.getHeight();
            PlatformAdapter.getInstance().logIfEnabled("videoPlayLog", "layoutParams ==> " + layoutParams.width + " ," + layoutParams.height, true);
            videoLayout.setLayoutParams(layoutParams);

        }
    }

    public void setListener(DemoVideoListener listener) {
        this.listener = listener;
    }

    public void setIvCoverRes(int resId) {
        // Sets the image shown while the demo is hidden.
        coverImage.setImageResource(resId);
    }

}

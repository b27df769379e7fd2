/*
 * Onboarding panel that steps through a list of start-boot entries, each with a title, content and
 * an optional video shown in a rounded texture view. initViews loads the list from
 * StartBootInfoLoader, sizes a square middle area and a 16:9 video frame from the screen width,
 * and creates the player. The up and next buttons move a wrapping index and release the player
 * held by the owning activity's pubLayout. They then start the new entry's video once a surface
 * texture exists and update the texts. The close icons release that player and hide the activity's
 * pubLayout.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.SurfaceTextureHandler;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.velronor.moudle.camera.view.MyTextureView;
import com.calvetec.hohempro.activity.StartBootActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.StartBootInfo;

import app.ui.StartBootInfoLoader;
import app.callback.MultiCallback;
import logging.PlatformAdapter;
import app.media4.Adapter;
import app.media4.TextureVideoPlayer;

import java.util.ArrayList;

public class PubStartBootLayout extends RelativeLayout implements View.OnClickListener {

    public final Context context;

    public RelativeLayout middleLayout;
    public ImageView landscapeClosedIcon;
    public RelativeLayout itemLayout;
    public TextView contentText;
    public TextView titleText;
    public ImageView proClosedIcon;
    public Button upButton;
    public Button nextButton;

    /**
     * Filled in initViews; onClick indexes it directly, so it must hold at least one entry before
     * up or next is tapped.
     */
    public ArrayList<StartBootInfo> mStartBootInfos = new ArrayList<>();

    public int mSelectedIndexInWholeList = -1;

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Index of the entry on screen; up and next keep it in 0..size-1 by wrapping, while setIndex
     * stores any value as given.
     */
    public int mIndex = 0;


    /**
     * onClick casts this listener to MultiCallback, whose target must be a StartBootActivity.
     */
    public StartBootListener dialogListener;

    public TextureVideoPlayer videoPlayer;

    public MyTextureView textureView;
    /**
     * While this is null, up and next change only the texts and start no video.
     */
    public SurfaceTexture surfaceTexture;

    public int screenWidth = 0;

    public final double widthRatio = 0.9;


    public PubStartBootLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_pub_start_boot, this);
        initViews();
    }

    public PubStartBootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_pub_start_boot, this);
        // The context is assigned before initViews, which uses it for the screen size and for
        // loading the list.
        this.context = context;
        initViews();
    }

    public PubStartBootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_pub_start_boot, this);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        middleLayout = findViewById(R.id.rl_middle_main);
        landscapeClosedIcon = findViewById(R.id.iv_landscape_closed);
        itemLayout = findViewById(R.id.rl_item_main);

        textureView = findViewById(R.id.myTextureView);
        contentText = findViewById(R.id.tv_content);
        upButton = findViewById(R.id.btn_up);
        nextButton = findViewById(R.id.btn_next);
        proClosedIcon = findViewById(R.id.iv_pro_closed);
        titleText = findViewById(R.id.tv_title);

        screenWidth = UiAudioHelper.getInstance().getScreenWidth(context);
        UiAudioHelper.getInstance().getScreenHeightWithInsets(context);

        landscapeClosedIcon.setOnClickListener(this);
        upButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        proClosedIcon.setOnClickListener(this);

        StartBootInfoLoader instance = StartBootInfoLoader.getInstance();
        mStartBootInfos = instance.buildStartBootList(context, true);

        PlatformAdapter.getInstance();
        ViewGroup.LayoutParams contentLayout = middleLayout.getLayoutParams();
        // The middle area is a square with the screen width as its side.
        contentLayout.width = contentLayout.height = screenWidth;
        middleLayout.setLayoutParams(contentLayout);

        // The video frame is 90% of the width at 16:9 plus 2% and 3% margins: a 1080 px screen
        // gives 972 x 546.75, which becomes 991 x 563 after truncation.
        double main_width = screenWidth * widthRatio;
        double main_height = main_width * 9 / 16;
        ViewGroup.LayoutParams itemParams = itemLayout.getLayoutParams();
        itemParams.width = (int) (main_width + main_width * 0.02);
        itemParams.height = (int) (main_height + main_height * 0.03);
        itemLayout.setLayoutParams(itemParams);

        textureView = findViewById(R.id.myTextureView);
        textureView.setSurfaceTextureListener(new SurfaceTextureHandler(this, 6));

        // A rounded outline of radius 20 combined with clipToOutline clips the corners of the
        // video surface.
        RoundedOutlineProvider outlineProvider = new RoundedOutlineProvider(0);
        outlineProvider.radius = 20.0F;
        textureView.setOutlineProvider(outlineProvider);
        textureView.setClipToOutline(true);

        videoPlayer = new TextureVideoPlayer(textureView, context);

        // The player output uses int math: 972 wide and 546 high for a 1080 px screen, inside the
        // 991 x 563 frame.
        videoPlayer.videoWidth = (int) (screenWidth * widthRatio);
        videoPlayer.videoHeight = videoPlayer.videoWidth * 9 / 16;

        videoPlayer.audioEnabled = true;

        UiAudioHelper.getInstance().enableOrientationListener(context, new Adapter(this));
    }

    public void setPortraitScreen(boolean bVertical) {
    }

    public void setBootVideoDialogListener(StartBootListener listener) {
        this.dialogListener = listener;
    }

    /**
     * Dispatches by view id to the close icons, next or up; next and up share the same release,
     * move, load and relabel steps.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_pro_closed || v.getId() == R.id.iv_landscape_closed) {
            // Closing does nothing without a listener; with one, it releases the player of the
            // activity's pubLayout and hides that layout.
            if (dialogListener != null) {
                MultiCallback callback = (MultiCallback) dialogListener;
                StartBootActivity startBootActivity = (StartBootActivity) callback.target;
                PubStartBootLayout pubLayout = startBootActivity.pubLayout;
                PlatformAdapter.getInstance();
                if (pubLayout.videoPlayer != null) {
                    pubLayout.videoPlayer.release();
                }
                startBootActivity.pubLayout.setVisibility(GONE);
            }
        } else if (v.getId() == R.id.btn_next) {
            // Before moving, the player of the activity's pubLayout is released; the new entry is
            // then loaded through this view's videoPlayer.
            if (dialogListener != null) {
                MultiCallback callback = (MultiCallback) dialogListener;
                StartBootActivity startBootActivity = (StartBootActivity) callback.target;
                PubStartBootLayout pubLayout = startBootActivity.pubLayout;
                PlatformAdapter.getInstance();
                if (pubLayout.videoPlayer != null) {
                    pubLayout.videoPlayer.release();
                }
            }

            // Wraps forward: with 3 entries, index 2 becomes 3, which equals the size, so it
            // resets to 0.
            mIndex += 1;
            if (mIndex == mStartBootInfos.size()) {
                mIndex = 0;
            }

            ResultVideo resultVideo = mStartBootInfos.get(mIndex).getResultVideo();
            if (surfaceTexture != null && resultVideo != null) {
                // Source type 0 goes through prepareVideo, and any other type goes through
                // loadVideo.
                if (resultVideo.getSourceType() == 0) {
                    videoPlayer.prepareVideo(resultVideo);
                } else {
                    videoPlayer.loadVideo(resultVideo);
                }
            }
            // The texts update even when no video is started.
            contentText.setText(mStartBootInfos.get(mIndex).getContent());
            titleText.setText(mStartBootInfos.get(mIndex).getTitle());
        } else if (v.getId() == R.id.btn_up) {
            if (dialogListener != null) {
                MultiCallback callback = (MultiCallback) dialogListener;
                StartBootActivity startBootActivity = (StartBootActivity) callback.target;
                PubStartBootLayout pubLayout = startBootActivity.pubLayout;
                PlatformAdapter.getInstance();
                if (pubLayout.videoPlayer != null) {
                    pubLayout.videoPlayer.release();
                }
            }

            // With 3 entries, index 0 steps to -1 and then to 2.
            mIndex = mIndex - 1;
            if (mIndex < 0) {
                // wrap around to the last entry
                mIndex = mStartBootInfos.size() - 1;
            }

            ResultVideo resultVideo = mStartBootInfos.get(mIndex).getResultVideo();
            if (surfaceTexture != null && resultVideo != null) {
                if (resultVideo.getSourceType() == 0) {
                    videoPlayer.prepareVideo(resultVideo);
                } else {
                    videoPlayer.loadVideo(resultVideo);
                }
            }
            contentText.setText(mStartBootInfos.get(mIndex).getContent());
            titleText.setText(mStartBootInfos.get(mIndex).getTitle());
        }
    }
}

/*
 * Hosts a video preview in a column half as wide as the screen height, with a square middle module
 * that holds a 16:9 rounded video container. initViews computes the sizes, creates the player,
 * turns audio on or off from the "SOUND_STATE" preference and registers a SurfaceTextureHandler.
 * setSurfaceTexture and bindVideo share the surfaceTexture field. bindVideo loads the video into
 * the player only once a texture has been set. applyOrientation resizes the top spacer and rotates
 * the middle module between portrait and landscape.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.SurfaceTextureHandler;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.RoundRelativeLayout;
import app.camera.Logger2;
import app.media4.TextureVideoPlayer;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.util.Objects;

public class ExampleVideoProLayout extends RelativeLayout {
    /**
     * Assigned in every constructor before initViews, which reads it.
     */
    public final Context context;
    public RelativeLayout parentMain,mainLayout,moduleMiddle,topLayout;
    public RoundRelativeLayout roundContainer;
    public TextureVideoPlayer player;
    public MyTextureView textureView;
    public OrientationType orientation;
    public ResultVideo resultVideo = null;
    public ActionCallback listener;
    public SurfaceTexture surfaceTexture;
    public int middleWidth = 0;
    /**
     * screenWidth is filled from getScreenHeight, so each size below scales with the screen
     * height.
     */
    public int screenWidth, portraitHeight = 0, landscapeHeight;


    public ExampleVideoProLayout(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.layout_example_video_pro,this);
        initViews();
    }

    public final void initViews(){
        moduleMiddle = findViewById(R.id.rl_module_middle);
        roundContainer = findViewById(R.id.rl_middle_one);
        textureView = findViewById(R.id.myTextureView);
        mainLayout = findViewById(R.id.rl_main);
        topLayout = findViewById(R.id.rl_top);
        parentMain = findViewById(R.id.rl_parent_main);

        UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
        screenWidth = UiAudioHelper.getInstance().getScreenHeight(context);
        // Half of screenWidth. For example, 1080 gives a middleWidth of 540, a 540 x 540 middle
        // module and a 540 x 303 video container.
        middleWidth = (int)(screenWidth*0.5);
        portraitHeight = UiAudioHelper.getInstance().dpToPx(context,8);

        // The 9/16 step uses integer division before the subtraction in double. For example, with
        // middleWidth 540 and 8dp = 24px: 303 + 540 - 84 = 759.
        landscapeHeight = (int)(middleWidth*9/16+middleWidth-UiAudioHelper.getInstance().dpToPxFloat(context,8f)*3.5);

        ViewGroup.LayoutParams params0 = parentMain.getLayoutParams();
        params0.width = middleWidth;
        params0.height = LayoutParams.MATCH_PARENT;
        parentMain.setLayoutParams(params0);

        ViewGroup.LayoutParams params1 = mainLayout.getLayoutParams();
        params1.width = middleWidth;
        // The main column is middleWidth wide and as tall as screenWidth, which holds the screen
        // height.
        params1.height = screenWidth;
        mainLayout.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = moduleMiddle.getLayoutParams();
        params2.width = params2.height = middleWidth;
        moduleMiddle.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = roundContainer.getLayoutParams();
        params3.width = middleWidth;
        params3.height = middleWidth*9/16;
        roundContainer.setLayoutParams(params3);

        player = new TextureVideoPlayer(textureView, context);
        // Audio defaults to on when the preference has never been saved.
        boolean isOpen = PreferencesUtils.getBooleanPref(context,"SOUND_STATE",true);
        player.audioEnabled = isOpen;
        textureView.setSurfaceTextureListener(new SurfaceTextureHandler(
                this,3));
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    public ActionCallback getListener() {
        return listener;
    }

    /**
     * The texture is kept both here and in the player, because bindVideo checks this field to
     * decide whether to load at once.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        player.surfaceTexture = surfaceTexture;
    }

    /**
     * Releases the player when one exists.
     */
    public final void release(){
        if (player != null)player.release();
        else PlatformAdapter.getInstance();
    }

    public final void bindVideo(ResultVideo resultVideo) {
        // Remains of a debug log call
        Objects.toString(resultVideo);
        synchronized (Logger2.class) {}
        // The video is stored even when no surface is ready yet.
        this.resultVideo = resultVideo;
        // The sound preference is read again on each bind, so a change made after construction
        // takes effect.
        boolean isOpen = PreferencesUtils.getBooleanPref(context,"SOUND_STATE",true);
        player.audioEnabled = isOpen;
        player.layoutVideo(false, resultVideo);
        // Without a surface, the video is only laid out. When a surface is set, resultVideo must
        // be non-null, because prepare is called on it directly.
        if (this.surfaceTexture != null) {
            resultVideo.prepare();
            player.loadVideo(resultVideo);
        }
    }

    public final void applyOrientation(OrientationType orientation) {
        // Repeated calls with the same value do nothing. A first call with null also returns here,
        // because the field starts as null.
        if (this.orientation == orientation) return;
        this.orientation = orientation;
        // Remains of a debug log call
        Objects.toString(orientation);
        synchronized (Logger2.class) {}
        // Portrait uses a thin top spacer of 8dp and rotates the middle module 270 degrees.
        // Landscape uses the taller landscapeHeight with no rotation. Any other value is stored
        // without changing the layout.
        if (orientation == OrientationType.PORTRAIT) {
            ViewGroup.LayoutParams params = topLayout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = portraitHeight;
            topLayout.setLayoutParams(params);
            moduleMiddle.setRotation(270f);

        } else if (orientation == OrientationType.LANDSCAPE) {
            ViewGroup.LayoutParams params = topLayout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = landscapeHeight;
            topLayout.setLayoutParams(params);

            moduleMiddle.setRotation(0f);
        }
    }

    public ExampleVideoProLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_example_video_pro,this);
        initViews();
    }

    public ExampleVideoProLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_example_video_pro,this);
        initViews();
    }
}

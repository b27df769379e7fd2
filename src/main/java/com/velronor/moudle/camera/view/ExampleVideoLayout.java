/*
 * Shows a demo video inside a square frame sized from the screen height, with a 16:9 video area
 * inside it. The constructors inflate the layout and run initViews, which sizes the views, creates
 * a TextureVideoPlayer on the texture view and registers a SurfaceTextureHandler as its surface
 * listener. setSurfaceTexture passes a texture to the player. resultVideo starts as the info read
 * from a fixed path and can be replaced with setResultVideo.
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
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.OutlineProvider;
import app.media4.TextureVideoPlayer;
import app.media4.VideoInfoReader;
import logging.PlatformAdapter;

public class ExampleVideoLayout extends RelativeLayout {
    public static final int DEFAULT_STATE = 0;
    public RelativeLayout textureContainer,parentFrame;
    public final Context context;
    public MyTextureView textureView;
    public TextureVideoPlayer player;
    public ResultVideo resultVideo;

    public ExampleVideoLayout(Context context) {
        super(context);
        // The context is stored before initViews because initViews passes it to the player and the
        // video info reader.
        this.context = context;
        inflate(context, R.layout.layout_example_video_demo,this);
        initViews();
    }

    public ResultVideo getResultVideo() {
        return resultVideo;
    }

    public final void initViews(){
        textureContainer = (RelativeLayout)findViewById(R.id.rl_textureView);
        parentFrame = (RelativeLayout)findViewById(R.id.rl_parent_frame);
        textureView = (MyTextureView)findViewById(R.id.myTextureView);

        // The square's side is 75% of the screen height, truncated to an int. For example, a
        // height of 1080 gives 810.
        int len = (int)(UiAudioHelper.getInstance().getScreenHeight(getContext())*0.75);

        ViewGroup.LayoutParams params = parentFrame.getLayoutParams();
        params.width = len;
        params.height = len;
        parentFrame.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = textureContainer.getLayoutParams();
        params1.width = len;
        // Multiplying before dividing keeps the 16:9 ratio in integer maths. For example, 810 * 9
        // / 16 = 455, so the video area is 810 x 455 inside the 810 x 810 frame.
        params1.height = len*9/16;
        textureContainer.setLayoutParams(params1);

        PlatformAdapter.getInstance();
        player = new TextureVideoPlayer(textureView, context);
        textureView.setSurfaceTextureListener(new SurfaceTextureHandler(this,2));
        resultVideo = VideoInfoReader.getInstance().readVideoInfo(context, "moment_v1/HH_Moment_Video_AutoDollyZoom_Wide.mp4");

        // Clips the texture view to the shape of its outline provider, so the video is drawn
        // inside that shape.
        textureView.setOutlineProvider(new OutlineProvider(1));
        textureView.setClipToOutline(true);
    }

    /**
     * This only replaces the stored info. Nothing here reloads the player.
     */
    public void setResultVideo(ResultVideo video){
        resultVideo = video;
    }

    public void setSurfaceTexture(SurfaceTexture texture){
        // Writes straight into the player's field. No playback call is made here.
        player.surfaceTexture = texture;
    }

    public ExampleVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_example_video_demo,this);
        initViews();
    }

    public ExampleVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_example_video_demo,this);
        initViews();
    }
}

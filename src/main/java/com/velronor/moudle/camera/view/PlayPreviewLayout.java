/*
 * Inflates the playback preview layout and keeps only its PubTextureView, which getTextureView
 * returns. initViews looks up the landscape and portrait panels and their text views into local
 * variables only, so it keeps no reference to them and attaches no click listeners.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

/**
 * 播放预览界面
 */
public class PlayPreviewLayout extends RelativeLayout implements View.OnClickListener {

    public PubTextureView textureView;

    /**
     * The construction context, used by initViews for the screen size calls on UiAudioHelper.
     */
    public final Context context;

    /**
     * The given listener is not stored, so nothing is notified through it.
     */
    public void setPlayPreviewLayoutListener(PreviewStateListener playPreviewLayoutListener) {
    }

    public PlayPreviewLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_play_preview, this);
        initViews();
    }

    public PlayPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_play_preview, this);
        initViews();
    }

    public PlayPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_play_preview, this);
        initViews();
    }

    /**
     * Returns the texture view found during construction, so it can be called as soon as the
     * constructor returns.
     */
    public PubTextureView getTextureView() {
        return textureView;
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // Each of these lookups stores its result in a local variable only; textureView is the
        // only result this class keeps.
        RelativeLayout layoutPattern = (RelativeLayout)findViewById(R.id.layout_pattern);

        textureView = (PubTextureView)findViewById(R.id.textureView);

        RelativeLayout rlLandSpace = (RelativeLayout)findViewById(R.id.rl_main_landscape);
            RelativeLayout rlLandBottom = (RelativeLayout)findViewById(R.id.rl_landscape_bottom);
                TextView rlLandRepeatText = (TextView)findViewById(R.id.tv_landscape_rephotograph);
                TextView rlLandSaveText = (TextView)findViewById(R.id.tv_landscape_save_video);
            RelativeLayout rlLandClose = (RelativeLayout)findViewById(R.id.rl_lan_close);

        RelativeLayout rlMainDirector = (RelativeLayout)findViewById(R.id.rl_main_pro);
            RelativeLayout rlProClose = (RelativeLayout)findViewById(R.id.rl_pro_close);
            RelativeLayout rlPortBottom = (RelativeLayout)findViewById(R.id.rl_portrait_bottom);
                TextView tvRepeatPro = (TextView)findViewById(R.id.tv_portrait_rephotograph);
                TextView tvSavePro = (TextView)findViewById(R.id.tv_portrait_save_video);

        // The screen height and width results are not stored or used.
        UiAudioHelper.getInstance().getScreenHeight(context);
        UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
    }

    /**
     * Nothing happens on a tap; this view registers no click listeners itself.
     */
    @Override
    public final void onClick(View v) {
    }
}

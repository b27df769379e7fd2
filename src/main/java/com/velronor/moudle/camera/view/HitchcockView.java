/*
 * Shows a square panel, 85% of the screen height on each side, with a progress bar between an
 * upper and a lower marker. initViews sizes the panel, registers an orientation listener and
 * resets the panel's rotation. setZoomState chooses the direction: it swaps the "A"/"B" labels,
 * which marker starts filled, and the progress drawable. setProgressBar then moves the bar and
 * fills the far marker near the end. setMaxProgressBar must run first, because both thresholds
 * scale with maxProgress.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import appcore.MultiTypeListener;
import logging.PlatformAdapter;

public class HitchcockView extends RelativeLayout {
    public RelativeLayout itemLayout;
    public ProgressBar progressBar;
    public TextView upText;
    public TextView downText;
    public ImageView upImage;
    public boolean zoomState;
    public ImageView downImage;
    public int maxProgress;

    public HitchcockView(Context context) {
        super(context);
        inflate(context, R.layout.layout_show_hitchcock, this);
        initViews();
    }

    public final void initViews(){
        RelativeLayout main = (RelativeLayout) findViewById(R.id.rl_main);
        LinearLayout item = (LinearLayout) findViewById(R.id.ly_top);
        RelativeLayout rlPoint = (RelativeLayout) findViewById(R.id.rl_point);
        upText = (TextView) findViewById(R.id.tv_up);
        downText = (TextView) findViewById(R.id.tv_down);
        RelativeLayout itemState = (RelativeLayout) findViewById(R.id.rl_state);
        upImage = (ImageView) findViewById(R.id.iv_up);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        downImage = (ImageView) findViewById(R.id.iv_down);
        itemLayout = (RelativeLayout) findViewById(R.id.rl_item_main);
        int screenHeight = UiAudioHelper.getInstance().getScreenHeight(getContext());
        ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
        // The panel is square, so both sides take the same 85% of the screen height. For example,
        // 1080 gives 918 x 918.
        params.height = (int)(screenHeight*0.85);
        params.width = (int)(screenHeight*0.85);
        itemLayout.setLayoutParams(params);

        UiAudioHelper.getInstance().enableOrientationListener(getContext(), new MultiTypeListener(this, 11));
        itemLayout.setRotation(0f);
    }

    public void setMaxProgressBar(int max){
        maxProgress = max;
        progressBar.setMax(max);
    }

    /**
     * When zoomState is true, the bar counts down. For example, with a maximum of 1000, an input
     * of 985 shows 15, and 15 <= 20 fills the lower marker. When zoomState is false, an input of
     * 980 or more fills the upper marker. While maxProgress is still 0, every non-negative input
     * in that mode reaches the threshold.
     */
    public void setProgressBar(int progress){
        if (zoomState){
            progress = maxProgress - progress;
            if (progress <= maxProgress*0.02){
                // Markers filled here stay filled until the next setZoomState call resets them.
                downImage.setImageResource(R.drawable.bg_yuan);
            }
        }else {
            if (progress >= maxProgress*0.98){
                upImage.setImageResource(R.drawable.bg_yuan);
            }
        }
        progressBar.setProgress(progress);
        PlatformAdapter.getInstance();
    }

    public void setZoomState(boolean state){
        PlatformAdapter.getInstance();
        this.zoomState = state;
        // true: A is at the top and the upper marker starts filled. false: B is at the top and the
        // lower marker starts filled.
        if (state){
            upImage.setImageResource(R.drawable.bg_yuan);
            downImage.setImageResource(R.drawable.bg_yuan_white);
            upText.setText("A");
            downText.setText("B");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_vertica_upl));
        }else {
            upImage.setImageResource(R.drawable.bg_yuan_white);
            downImage.setImageResource(R.drawable.bg_yuan);
            upText.setText("B");
            downText.setText("A");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_vertical_down));
        }
    }

    public HitchcockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_show_hitchcock, this);
        initViews();
    }

    public HitchcockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_show_hitchcock, this);
        initViews();
    }



}

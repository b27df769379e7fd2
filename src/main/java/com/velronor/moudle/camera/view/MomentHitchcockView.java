/*
 * Shows a pair of near and far demo clips in one of two layouts, the pro layout for orientation
 * 270 and the land layout for every other value, and reports a tap on either shoot button to a
 * ZoomStateListener. Each constructor inflates the layout and calls initViews, which binds the
 * views, wires the clicks and demo callbacks, sizes the land layout, registers for orientation
 * changes and applies 270 as the starting orientation. updateVideoPlayback is the one place that
 * picks which pair of demos is visible; setActive, applyOrientation and each demo's own listener
 * all go through it. isNearEnabled and isProVisible carry the current choice and layout into the
 * addLevel call on a tap.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;
import com.calvetec.camera2.view.VerticalTextView;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;
import app.callback.MultiCallback;

public class MomentHitchcockView extends RelativeLayout implements View.OnClickListener {
    /**
     * Stays null until setListener is called; onClick checks for null before using it.
     */
    public ZoomStateListener listener;

    public MomentDemoVideoLayout proNearVideo;
    public MomentDemoVideoLayout proFarVideo;
    public VerticalTextView proStartShootButton;

    public MomentDemoVideoLayout landNearVideo;
    public MomentDemoVideoLayout landFarVideo;
    public TextView landStartShootButton;

    public RelativeLayout landLayout;
    public RelativeLayout proLayout;

    /**
     * Starts false, so the far demo is the first one shown.
     */
    public boolean isNearEnabled = false;
    /**
     * True exactly while the pro layout is the visible one, so it always matches the last
     * orientation applied.
     */
    public boolean isProVisible = true;
    /**
     * -1 matches no real orientation, so the first applyOrientation call never takes the early
     * return.
     */
    public int orientation = -1;

    /**
     * Repeating the same orientation returns at once, so orientation updates that do not change
     * the value cause no layout or playback work. For example 270 shows the pro layout, while 0,
     * 90 or 180 all show the land layout.
     */
    public final void applyOrientation(int newOrientation) {
        if (this.orientation == newOrientation) return;
        this.orientation = newOrientation;
        if (newOrientation == 270) {
            landLayout.setVisibility(GONE);
            proLayout.setVisibility(VISIBLE);
            isProVisible = true;
        } else {
            landLayout.setVisibility(VISIBLE);
            proLayout.setVisibility(GONE);
            isProVisible = false;
        }
        // Applies the current near/far choice again after the layouts are swapped, while shown.
        if (isShown()) {
            updateVideoPlayback(isNearEnabled);
        }
    }

    /** Shown on the camera screen: the chosen demo plays; hidden: no demo plays. */
    public boolean active;

    /**
     * Hiding sets all four demos directly and leaves isNearEnabled unchanged, so a later
     * setActive(true) brings back the same near or far choice.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            updateVideoPlayback(isNearEnabled);
        } else {
            proNearVideo.setDemoVisible(false);
            proFarVideo.setDemoVisible(false);
            landNearVideo.setDemoVisible(false);
            landFarVideo.setDemoVisible(false);
        }
    }

    /**
     * Only forwards to applyOrientation, so it has the same early return for an unchanged value.
     */
    public void rotateTo(int degrees) {
        applyOrientation(degrees);
    }

    public void setListener(ZoomStateListener listener) {
        this.listener = listener;
    }

    public ZoomStateListener getListener() {
        return this.listener;
    }

    public MomentHitchcockView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_moment_hitchcock, this);
        initViews();
    }

    public MomentHitchcockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_moment_hitchcock, this);
        initViews();

    }

    public MomentHitchcockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_moment_hitchcock, this);
        initViews();
    }

    /**
     * 初始化View
     */
    public final void initViews() {
        //land
        landLayout	= 		(RelativeLayout) 				findViewById(R.id.rl_moment_land);
        LinearLayout lyLandVideo = 			(LinearLayout) 		findViewById(R.id.ly_land_video);
        landNearVideo	= 			(MomentDemoVideoLayout) 		findViewById(R.id.layout_land_video_near);
        TextView tvLandNearTitle	= 			(TextView) 		findViewById(R.id.tv_land_near_title);
        TextView tvNearContent	= 			(TextView) 			findViewById(R.id.tv_near_content);
        landFarVideo	= 			(MomentDemoVideoLayout) 		findViewById(R.id.layout_land_video_far);
        TextView tvLandFarTitle	= 			(TextView) 		findViewById(R.id.tv_land_far_title);
        TextView tvLandFarContent	= 			(TextView) 			findViewById(R.id.tv_land_far_content);
        landStartShootButton	= 			(TextView) 		findViewById(R.id.btn_land_start_shoot);


        //pro
        proLayout	= 			(RelativeLayout) 			findViewById(R.id.rl_moment_pro);
        RelativeLayout rlProMainNearTitle = 		(RelativeLayout) 		findViewById(R.id.rl_pro_main_near_title);
        RelativeLayout rlProNearTitle = 		(RelativeLayout) 	findViewById(R.id.rl_pro_near_title);
        TextView tvProNearTitle	= 			(TextView) 		findViewById(R.id.tv_pro_near_title);
        TextView tvProNearContent	= 			(TextView) 			findViewById(R.id.tv_pro_near_content);
        proNearVideo	= 			(MomentDemoVideoLayout) 		findViewById(R.id.layout_pro_video_near);
        RelativeLayout rlMainFarTitleRootView = 			(RelativeLayout) 		findViewById(R.id.rl_pro_main_far_title);
        RelativeLayout rlFarTitleRootView = 		(RelativeLayout) 	findViewById(R.id.rl_pro_far_title);
        TextView farVerticalTextView	= 			(TextView) 		findViewById(R.id.tv_pro_far_title);
        TextView proFarContent	= 			(TextView) 			findViewById(R.id.tv_pro_far_content);
        proFarVideo	= 			(MomentDemoVideoLayout) 		findViewById(R.id.layout_pro_video_far);
        proStartShootButton = (VerticalTextView) 		findViewById(R.id.btn_pro_start_shoot);

        //事件处理
        landStartShootButton.setOnClickListener(this);
        proStartShootButton.setOnClickListener(this);

        // Each demo's callback selects its own pair: a near demo in either layout selects near in
        // both layouts, and a far demo selects far.
        proNearVideo.setListener(() -> updateVideoPlayback(true));
        proFarVideo.setListener(() -> updateVideoPlayback(false));
        landNearVideo.setListener(() -> updateVideoPlayback(true));
        landFarVideo.setListener(() -> updateVideoPlayback(false));

        //hard code逻辑
        int screenW = UiAudioHelper.getInstance().getScreenWidthWithInsets(getContext());
        ViewGroup.LayoutParams params = landLayout.getLayoutParams();
        params.width = (int) (screenW * 0.5);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        landLayout.setLayoutParams(params);


        // Registers for orientation updates with a callback object built from this view and the
        // value 12.
        UiAudioHelper.getInstance().enableOrientationListener(getContext(), new MultiCallback(this, 12));
        // Sets the initial state: orientation is still -1 here, so the pro layout is shown. The view
        // is not attached yet, so no demo starts here.
        applyOrientation(270);
    }

    /**
     * Records the choice first and then sets the demos in both layouts, not just the visible one,
     * so the hidden layout already shows the same choice when the orientation swaps.
     */
    public final void updateVideoPlayback(boolean isNear) {
        isNearEnabled = isNear;
        if (isNear) {
            proNearVideo.setDemoVisible(true);
            landNearVideo.setDemoVisible(true);

            landFarVideo.setDemoVisible(false);
            proFarVideo.setDemoVisible(false);
        } else {
            proNearVideo.setDemoVisible(false);
            landNearVideo.setDemoVisible(false);

            landFarVideo.setDemoVisible(true);
            proFarVideo.setDemoVisible(true);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Both shoot buttons share one path and report the current near or far choice together
        // with whether the pro layout is the one showing.
        if (id == R.id.btn_pro_start_shoot || id== R.id.btn_land_start_shoot){
            PlatformAdapter.getInstance();
            // With no listener set, a tap does nothing beyond the PlatformAdapter.getInstance() call.
            if (listener != null) {
                listener.addLevel(isNearEnabled, isProVisible);
            }
        }
    }

}

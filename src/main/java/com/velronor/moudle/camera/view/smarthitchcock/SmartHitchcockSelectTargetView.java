/*
 * Shows the target-selection layout and keeps its pattern area matched to the device orientation.
 * initViews reads the screen size, registers an orientation listener built around this view, and
 * sets the portrait layout. applyRotation then turns and resizes the pattern area whenever the
 * angle changes.
 */
package com.velronor.moudle.camera.view.smarthitchcock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.view.GuideHitchcockView;
import com.velronor.moudle.camera.view.SmartHitchcockScalingView;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.media4.FrameBuilder;


public class SmartHitchcockSelectTargetView extends RelativeLayout {

    /**
     * Starts at -1, a value no call passes, so the first applyRotation(0) from initViews is not
     * skipped by the equality check.
     */
    public int rotation = -1;
    public int screenWidth;
    public int screenHeight;
    public static final int PORTRAIT_ROTATION = 0;
    public RelativeLayout patternLayout;

    public SmartHitchcockSelectTargetView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_smart_hitchcock_select_target, this);
        initViews();
    }

    public SmartHitchcockSelectTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_smart_hitchcock_select_target, this);
        initViews();
    }

    public SmartHitchcockSelectTargetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_smart_hitchcock_select_target, this);
        initViews();
    }

    public final void initViews() {
        patternLayout = findViewById(R.id.layout_pattern);
        RelativeLayout topLayout = findViewById(R.id.layout_top);
        // 温馨提示
        RelativeLayout hintLayout = findViewById(R.id.rl_hint);
        SmartHitchcockScalingView scalingView = findViewById(R.id.smartHitchcockScalingView);
        // 引导页
        GuideHitchcockView guideHitchcockView = findViewById(R.id.guideHitchcockView);
        // 焦距
        TextView zoomTextView = findViewById(R.id.tv_zoom);

        // Width includes the notch, and both sizes are read only once here, so every later
        // rotation reuses these values.
        screenWidth = UiAudioHelper.getInstance().getScreenWidthWithNotch(getContext());
        screenHeight = UiAudioHelper.getInstance().getScreenHeight(getContext());
        // Device rotation 0 (portrait) turns the pattern list to 270; landscape puts it back to 0.
        UiAudioHelper.getInstance().enableOrientationListener(getContext(), orientationType -> {
            int degrees = UiAudioHelper.orientationToDegrees(orientationType);
            if (degrees == 0) {
                applyRotation(270);
            } else if (degrees == 90) {
                applyRotation(0);
            }
        });
        applyRotation(0);
    }

    /**
     * Only 0 and 270 change the layout; any other angle is stored and does nothing, so repeating
     * it is also a no-op. At 270 the pattern area is turned and its second size set to the screen
     * height, and at 0 it is unrotated and set to the screen width; its width wraps content in
     * both cases.
     */
    public final void applyRotation(int ten) {
        if (ten == rotation) {
            return;
        }
        rotation = ten;

        if(ten == 270) {
            patternLayout.setRotation(270);
            FrameBuilder.getInstance().setViewSize(patternLayout, ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight);
        }

        if(ten == 0) {
            patternLayout.setRotation(0);
            FrameBuilder.getInstance().setViewSize(patternLayout, ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth);
        }
    }
}

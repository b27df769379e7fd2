/*
 * Drives a rotated overlay for a dolly-zoom capture flow. It inflates one layout and sizes the
 * white frame, hint area and zoom label from the preview size and screen width. It then changes
 * hint text, backgrounds, visibility and a guide animation as the capture state moves on. Callers
 * push each state through updateForState, and setMoveIn must come first when entering the counting
 * or recording states, because that flag picks the guide arrow and tip text. updateHintWidth runs
 * again after every text change, so the hint bubble's width follows the message length.
 */
package com.velronor.moudle.camera.view.intelligencezoom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.SmartHitchcockState;
import com.velronor.moudle.camera.view.SmartHitchcockScalingView;
import com.velronor.moudle.camera.view.SmartMomentStatusLayout;
import com.calvetec.camera2.view.VerticalTextView;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.camera.control.StatusListener;
import app.media4.FrameBuilder;
import app.photo.list.ClickDispatcher;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.text.DecimalFormat;

public class SmartHitchcockParentProView extends RelativeLayout implements View.OnClickListener {

    /**
     * Direction flag read by updateForState in START_COUNT and START_RECORD to choose between the
     * up and down guide drawable; setMoveIn also pushes it to the status layout.
     */
    public boolean moveIn = false;

    public VerticalTextView topHintText;
    public RelativeLayout whiteFrameLayout;
    public RelativeLayout hintLayout;
    public RelativeLayout hintTwoLayout;
    public RelativeLayout zoomLayout;
    public VerticalTextView zoomText;
    public SmartMomentStatusLayout statusLayout;
    public ImageView guideImage;
    public AnimationDrawable guideAnimation;
    public int hintWidth = 0;
    public SmartHitchcockState state = SmartHitchcockState.UN_SELECT_TARGET;
    public SmartHitchcockScalingView scalingView;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the view; guide animation starts run on that thread.
     */
    public final Handler handler = new Handler();

    public SmartHitchcockParentProView(Context context) {
        super(context);
        initViews(context);
    }

    public SmartHitchcockParentProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SmartHitchcockParentProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public SmartHitchcockState getSmartHitchcockState() {
        return state;
    }

    /**
     * Every constructor calls this; until it has run, all the view fields are null, and each later
     * method dereferences them without a check.
     */
    public final void initViews(Context context) {
        View.inflate(context, R.layout.layout_smart_hitchcock_pro_parent, this);
        RelativeLayout playViewLayout = findViewById(R.id.rl_play_view);

        statusLayout = findViewById(R.id.statusLayout_pro);
        statusLayout.updateRotation(270);
        zoomLayout = findViewById(R.id.rl_zoom_layout);
        zoomText = findViewById(R.id.tv_ver_zoom);
        topHintText = findViewById(R.id.tv_ver_top_hint);
        hintTwoLayout = findViewById(R.id.rl_hint_two);
        whiteFrameLayout = findViewById(R.id.rl_white_frame);
        guideImage = findViewById(R.id.iv_guide);
        RelativeLayout itemHintLayout = findViewById(R.id.rl_item_hint);
        scalingView = findViewById(R.id.smartHitchcockScalingView);

        hintLayout = findViewById(R.id.rl_hint);

        FrameBuilder build = FrameBuilder.getInstance();
        Size previewSize = FrameBuilder.getScaledSize(getContext());
        int screenWidth = UiAudioHelper.getInstance().getScreenWidthWithInsets(getContext());
        int screenHeight = UiAudioHelper.getInstance().getScreenHeight(getContext());
        // Zoom label box: width is 55% of the inset-adjusted screen width, and height uses integer
        // math and is then halved. For a 1080 px screen, width is 594, and height is 594*5/16 =
        // 185, times 0.5 = 92.5, truncated to 92.
        int width = (int) (screenWidth * 0.55f);
        int height = (int) (width * 5 / 16 * 0.5);
        Size zoomTextSize = new Size(width, height);

        // The white frame takes the full preview size, while the hint area is 60 dp narrower and
        // 30 dp shorter than the preview.
        build.setViewSize(whiteFrameLayout, previewSize.getWidth(), previewSize.getHeight());
        int hintHeight = UiAudioHelper.getInstance().dpToPx(getContext(), 30);
        build.setViewSize(hintLayout, previewSize.getWidth() - UiAudioHelper.getInstance().dpToPx(getContext(), 60), previewSize.getHeight() - hintHeight);

        build.setViewSize(zoomLayout, zoomTextSize.getWidth(), zoomTextSize.getHeight());

        // Sizes the hint bubble for the text the layout inflates with, before any state update
        // arrives.
        updateHintWidth(topHintText.getText().toString());

        findViewById(R.id.rl__closed_top_hint).setOnClickListener(new ClickDispatcher(this, 3));
    }

    /**
     * Stores the direction and forwards it to the status layout, but does not redraw a guide
     * already shown, so call it before updateForState.
     */
    public void setMoveIn(boolean moveIn) {
        this.moveIn = moveIn;
        statusLayout.setMoveIn(moveIn);
    }

    /**
     * Stores the state without touching any views; only updateForState also changes the overlay.
     */
    public void setSmartHitchcockState(SmartHitchcockState state) {
        this.state = state;
    }

    public void setSmartMomentStatusLayoutListener(StatusListener listener) {
        statusLayout.setListener(listener);
    }

    /**
     * Formats with exactly two decimals and an X suffix, for example 1.5 becomes 1.50X and 2
     * becomes 2.00X.
     */
    public void setZoom(float zoom) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String str = decimalFormat.format(zoom);
        zoomText.setText(str + "X");
    }

    /**
     * Records the state, then resets the shared defaults: hint area and status layout shown,
     * scaling view hidden. Only START_SELECT_TARGET shows the scaling view again. A state that
     * matches no branch, including null, leaves just these defaults.
     */
    public final void updateForState(SmartHitchcockState state) {
        this.state = state;
        hintLayout.setVisibility(VISIBLE);
        scalingView.setVisibility(GONE);
        statusLayout.setVisibility(VISIBLE);
        if (state == SmartHitchcockState.UN_SELECT_TARGET) {
            topHintText.setText(R.string.HH_Moment_AutoDollyZoom_NoObject);
            hintLayout.setVisibility(VISIBLE);
            hintTwoLayout.setBackgroundResource(R.drawable.bg_tv_smart_hitchcock);
            statusLayout.setVisibility(VISIBLE);
            statusLayout.setLayoutClickable(true);
            // Going back to a target-selection state stops any running guide animation and hides
            // the guide image.
            if (guideAnimation != null && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            guideImage.setVisibility(GONE);
            updateHintWidth(topHintText.getText().toString());
        } else if (state == SmartHitchcockState.START_SELECT_TARGET) {
            hintLayout.setVisibility(VISIBLE);
            hintTwoLayout.setBackgroundResource(R.drawable.bg_tv_smart_hitchcock);
            topHintText.setText(R.string.HH_Moment_AutoDollyZoom_SelectTarget);
            scalingView.setVisibility(VISIBLE);
            statusLayout.setLayoutClickable(true);
            statusLayout.setVisibility(VISIBLE);
            topHintText.setVisibility(VISIBLE);
            if (guideAnimation != null && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            guideImage.setVisibility(GONE);
            updateHintWidth(topHintText.getText().toString());
        } else if (state == SmartHitchcockState.FINISH_SELECT_TARGET) {
            statusLayout.setLayoutClickable(true);
            statusLayout.setVisibility(VISIBLE);
            if (guideAnimation != null && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            guideImage.setVisibility(GONE);
            topHintText.setText(R.string.HH_Moment_AutoDollyZoom_Standing);
            hintLayout.setVisibility(VISIBLE);
            hintTwoLayout.setBackgroundResource(R.drawable.bg_tv_smart_hitchcock);
            updateHintWidth(topHintText.getText().toString());
        } else if (state == SmartHitchcockState.START_COUNT) {
            // Counting hides the status layout and shows a direction guide; moveIn picks both the
            // arrow drawable and the tip text.
            statusLayout.setVisibility(GONE);
            guideImage.setVisibility(VISIBLE);
            if (moveIn) {
                guideImage.setBackgroundResource(R.drawable.ic_smart_hitchcock_guide_up);
                topHintText.setText(R.string.HH_Moment_AutoDollyZoom_CloseToTips);
            } else {
                guideImage.setBackgroundResource(R.drawable.ic_smart_hitchcock_guide_down);
                topHintText.setText(R.string.HH_Moment_AutoDollyZoom_WideTips);
            }
            if (guideAnimation != null && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            // The background set just above must be an AnimationDrawable, because it is cast
            // directly; the previous animation was stopped first, so only one runs.
            Drawable guideAnimation1 = guideImage.getBackground();
            guideAnimation = (AnimationDrawable) guideAnimation1;
            // The lambda reads the guideAnimation field when it runs, not when it is posted. If
            // another state update replaces the field before the task runs, the newer drawable is
            // the one that starts.
            Runnable guideRun = () -> guideAnimation.start();
            handler.post(guideRun);
            hintLayout.setVisibility(VISIBLE);
            hintTwoLayout.setBackgroundResource(R.drawable.bg_tv_smart_hitchcock);
            updateHintWidth(topHintText.getText().toString());
        } else if (state == SmartHitchcockState.START_RECORD) {
            // Recording also hides the hint area, overriding the default set at the top, and keeps
            // a guide animation in the moveIn direction without changing the tip text.
            statusLayout.setVisibility(GONE);
            guideImage.setVisibility(VISIBLE);
            hintLayout.setVisibility(GONE);
            if (moveIn) {
                guideImage.setBackgroundResource(R.drawable.ic_smart_hitchcock_guide_up);
            } else {
                guideImage.setBackgroundResource(R.drawable.ic_smart_hitchcock_guide_down);
            }
            if (guideAnimation != null && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            Drawable guideAnimation1 = guideImage.getBackground();
            guideAnimation = (AnimationDrawable) guideAnimation1;
            Runnable guideRun = () -> guideAnimation.start();
            handler.post(guideRun);
        } else if (state == SmartHitchcockState.MOVING_ERROR_BACK_OFF) {
            // The error states swap in the error background and a corrective tip; they leave the
            // guide image and its animation as they were.
            topHintText.setText(R.string.HH_Moment_AutoDollyZoom_NeedWide);
            hintLayout.setVisibility(VISIBLE);
            hintTwoLayout.setBackgroundResource(R.drawable.bg_tv_smart_hitchcock_error);
            updateHintWidth(topHintText.getText().toString());
        } else if (state == SmartHitchcockState.MOVING_ERROR_FROWARD) {
            topHintText.setText(R.string.HH_Moment_AutoDollyZoom_NeedCloseTo);
            hintTwoLayout.setBackgroundResource(R.drawable.bg_tv_smart_hitchcock_error);
            hintLayout.setVisibility(VISIBLE);
            updateHintWidth(topHintText.getText().toString());
        }
    }

    /**
     * The width in dp grows in whole steps of message length. Simplified Chinese starts at 40 and
     * adds 11 for each full 13 characters; other languages start at 30 and add 4 for each full 12
     * characters. A 30-character message gives 40 + 2*11 = 62 dp or 30 + 2*4 = 38 dp, and a
     * message shorter than one step keeps the base width.
     */
    public final void updateHintWidth(String message) {
        if (PreferencesUtils.isSimplifiedChinese()) {
            hintWidth = 40;
            hintWidth += message.length() / 13 * 11;
        } else {
            hintWidth = 30;
            hintWidth += message.length() / 12 * 4;
        }
        PlatformAdapter.getInstance();
        PlatformAdapter.getInstance();

        ViewGroup.LayoutParams params = hintTwoLayout.getLayoutParams();
        int width = UiAudioHelper.getInstance().dpToPx(getContext(), hintWidth);
        params.width = width;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the text while only the
        // width is fixed.
        params.height = -2;
        hintTwoLayout.setLayoutParams(params);
        PlatformAdapter.getInstance();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_closed_top_hint) {
            hintLayout.setVisibility(GONE);
        }
    }
}

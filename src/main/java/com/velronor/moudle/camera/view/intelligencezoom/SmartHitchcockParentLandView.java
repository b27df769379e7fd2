/*
 * Landscape overlay that shows a top hint, a scaling indicator, a status layout and an animated
 * guide for a SmartHitchcockState flow. Each constructor sets the state to UN_SELECT_TARGET,
 * inflates the layout and runs initViews, but the views keep their inflated visibility until
 * updateState is called. updateState first hides the hint, scaling and status views, then shows
 * what the new state needs, while setSmartHitchcockState only records the state. moveIn, set
 * through setMoveIn, picks the up or down guide and the hint text for the counting and recording
 * states.
 */
package com.velronor.moudle.camera.view.intelligencezoom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.bean.SmartHitchcockState;
import com.velronor.moudle.camera.view.SmartHitchcockScalingView;
import com.velronor.moudle.camera.view.SmartMomentStatusLayout;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.dispatch2.TaskRunnable;

import java.text.DecimalFormat;

import app.camera.control.StatusListener;

import app.media4.FrameBuilder;

public class SmartHitchcockParentLandView extends RelativeLayout implements View.OnClickListener {

    /**
     * 上部底纹区域
     */
    public RelativeLayout hintLayout;
    /**
     * 上部提示
     */
    public TextView topHintView;
    /**
     * 缩放比例
     */
    public TextView zoomTextView;
    /**
     * 关闭上部提示
     */
    public ImageView closedTopHintView;
    /**
     * 白色带框
     */
    public RelativeLayout whiteFrameLayout;
    /**
     * 缩放提示指示线view
     */
    public SmartHitchcockScalingView scalingView;
    /**
     * 引导动画
     */
    public ImageView guideView;
    /**
     * 引导动画播放器
     */
    public AnimationDrawable guideAnimation;
    /**
     * item上提示布局
     */
    public RelativeLayout itemHintLayout;

    public SmartMomentStatusLayout statusLayout;
    /**
     * 拉入 true 拉出 false
     */
    public boolean moveIn = false;

    public SmartHitchcockState state;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view.
     */
    public final Handler handler = new Handler();

    public SmartHitchcockParentLandView(Context context) {
        super(context);
        state = SmartHitchcockState.UN_SELECT_TARGET;
        View.inflate(context, com.velronor.moudle.camera.R.layout.layout_smart_hitchcock_land_parent, this);
        initViews();
    }

    public SmartHitchcockParentLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = SmartHitchcockState.UN_SELECT_TARGET;
        View.inflate(context, com.velronor.moudle.camera.R.layout.layout_smart_hitchcock_land_parent, this);
        initViews();
    }

    public SmartHitchcockParentLandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = SmartHitchcockState.UN_SELECT_TARGET;
        View.inflate(context, com.velronor.moudle.camera.R.layout.layout_smart_hitchcock_land_parent, this);
        initViews();
    }

    public SmartHitchcockState getSmartHitchcockState() {
        return state;
    }

    public void setZoom(float zoom) {
        // The pattern always gives two decimals and at least one integer digit: 2f shows "2.00X"
        // and 0.5f shows "0.50X". The separator follows the default locale, so some locales show
        // "2,00X".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String format = decimalFormat.format(zoom);
        zoomTextView.setText(format + "X");
    }

    /**
     * 初始化View控件
     */
    public final void initViews() {
        closedTopHintView = findViewById(com.velronor.moudle.camera.R.id.iv_closed_top_hint);
        whiteFrameLayout = findViewById(com.velronor.moudle.camera.R.id.rl_white_frame);
        guideView = findViewById(com.velronor.moudle.camera.R.id.iv_guide);
        itemHintLayout = findViewById(com.velronor.moudle.camera.R.id.rl_item_hint);
        scalingView = findViewById(com.velronor.moudle.camera.R.id.smartHitchcockScalingView);
        statusLayout = findViewById(com.velronor.moudle.camera.R.id.smartMomentStatusLayout);
        hintLayout = findViewById(com.velronor.moudle.camera.R.id.rl_hint);
        topHintView = findViewById(com.velronor.moudle.camera.R.id.tv_top_hint);
        zoomTextView = findViewById(com.velronor.moudle.camera.R.id.tv_smart_hitchcock_land_zoom);

        // The white frame gets exactly the scaled preview size; the hint area gets the same width
        // and that height plus the result of dpToPx for 30.
        Size previewSize = FrameBuilder.getScaledSize(getContext());
        FrameBuilder.getInstance().setViewSize(whiteFrameLayout, previewSize.getWidth(), previewSize.getHeight());
        FrameBuilder.getInstance().setViewSize(hintLayout, previewSize.getWidth(),
                previewSize.getHeight() + UiAudioHelper.getInstance().dpToPx(getContext(), 30));

        // Starts the status layout in the same direction as moveIn's default of false.
        statusLayout.setMoveIn(false);

        // Only the close icon is registered, so onClick receives no other id.
        closedTopHintView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == com.velronor.moudle.camera.R.id.iv_closed_top_hint) {
            // The hint stays hidden until the next updateState call that shows it.
            hintLayout.setVisibility(GONE);
        }
    }

    public void setSmartHitchcockState(SmartHitchcockState state) {
        this.state = state;
    }

    public final void updateState(SmartHitchcockState state){
        this.state = state;
        // This reset applies to every state, so the branches below only turn on what they need;
        // itemHintLayout and guideView are not reset and keep what the last state left.
        hintLayout.setVisibility(GONE);
        scalingView.setVisibility(GONE);
        statusLayout.setVisibility(GONE);
        // The three selection states each stop and hide the guide and show a clickable status
        // layout. A state that matches no branch ends with only the reset applied.
        if (state == SmartHitchcockState.UN_SELECT_TARGET) {
            topHintView.setText(com.velronor.moudle.camera.R.string.HH_Moment_AutoDollyZoom_NoObject);
            hintLayout.setVisibility(VISIBLE);
            itemHintLayout.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_tv_smart_hitchcock);
            statusLayout.setVisibility(VISIBLE);
            statusLayout.setLayoutClickable(true);
            // guideAnimation stays null until a counting or recording state has run, which is why
            // it is checked first.
            if (null != guideAnimation && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            guideView.setVisibility(GONE);

        } else if (state == SmartHitchcockState.START_SELECT_TARGET) {
            hintLayout.setVisibility(VISIBLE);
            itemHintLayout.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_tv_smart_hitchcock);
            topHintView.setText(com.velronor.moudle.camera.R.string.HH_Moment_AutoDollyZoom_SelectTarget);
            scalingView.setVisibility(VISIBLE);
            scalingView.setRotation(0f);
            statusLayout.setLayoutClickable(true);
            statusLayout.setVisibility(VISIBLE);
            if (null != guideAnimation && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            guideView.setVisibility(GONE);

        } else if (state == SmartHitchcockState.FINISH_SELECT_TARGET) {
            // The scaling indicator stays hidden by the reset in this state.
            statusLayout.setLayoutClickable(true);
            statusLayout.setVisibility(VISIBLE);
            if (null != guideAnimation && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            guideView.setVisibility(GONE);
            topHintView.setText(com.velronor.moudle.camera.R.string.HH_Moment_AutoDollyZoom_Standing);
            hintLayout.setVisibility(VISIBLE);
            itemHintLayout.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_tv_smart_hitchcock);

        } else if (state == SmartHitchcockState.START_COUNT) {
            statusLayout.setVisibility(GONE);
            guideView.setVisibility(VISIBLE);
            if (moveIn) {
                guideView.setBackgroundResource(com.velronor.moudle.camera.R.drawable.ic_smart_hitchcock_guide_up);
                topHintView.setText(com.velronor.moudle.camera.R.string.HH_Moment_AutoDollyZoom_CloseToTips);
            } else {
                guideView.setBackgroundResource(com.velronor.moudle.camera.R.drawable.ic_smart_hitchcock_guide_down);
                topHintView.setText(com.velronor.moudle.camera.R.string.HH_Moment_AutoDollyZoom_WideTips);
            }
            if (null != guideAnimation && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            // The chosen guide drawable must be an AnimationDrawable, or this cast throws
            // ClassCastException. The old animation is stopped first, so only the new background's
            // animation is kept.
            guideAnimation = (AnimationDrawable) guideView.getBackground();
            // Queued on handler rather than run inline, so it runs only after updateState returns.
            handler.post(new TaskRunnable(this, 27));
            hintLayout.setVisibility(VISIBLE);
            itemHintLayout.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_tv_smart_hitchcock);

        } else if (state == SmartHitchcockState.START_RECORD) {
            // Recording shows only the guide; the hint text is left as the previous state set it.
            hintLayout.setVisibility(GONE);
            statusLayout.setVisibility(GONE);
            guideView.setVisibility(VISIBLE);
            if (moveIn) {
                guideView.setBackgroundResource(com.velronor.moudle.camera.R.drawable.ic_smart_hitchcock_guide_up);
            } else {
                guideView.setBackgroundResource(com.velronor.moudle.camera.R.drawable.ic_smart_hitchcock_guide_down);
            }
            if (null != guideAnimation && guideAnimation.isRunning()) {
                guideAnimation.stop();
            }
            guideAnimation = (AnimationDrawable) guideView.getBackground();
            handler.post(new TaskRunnable(this, 27));
        }else if (state == SmartHitchcockState.MOVING_ERROR_BACK_OFF) {
            // The error states show the hint with the error background but leave the guide view
            // and its animation unchanged, and the status layout stays hidden by the reset.
            topHintView.setText(com.velronor.moudle.camera.R.string.HH_Moment_AutoDollyZoom_NeedWide);
            hintLayout.setVisibility(VISIBLE);
            itemHintLayout.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_tv_smart_hitchcock_error);
        } else if (state == SmartHitchcockState.MOVING_ERROR_FROWARD) {
            topHintView.setText(com.velronor.moudle.camera.R.string.HH_Moment_AutoDollyZoom_NeedCloseTo);
            itemHintLayout.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_tv_smart_hitchcock_error);
            hintLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * updateState reads moveIn only for START_COUNT and START_RECORD, so call this before
     * updateState for the new direction to take effect there; the status layout gets the direction
     * at once.
     */
    public void setMoveIn(boolean moveIn) {
        this.moveIn = moveIn;
        statusLayout.setMoveIn(moveIn);
    }

    public void setSmartMomentStatusLayoutListener(StatusListener listener){
        statusLayout.setListener(listener);
    }
}

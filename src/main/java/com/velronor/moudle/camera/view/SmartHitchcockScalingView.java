/*
 * Plays an endless 1.5-second hint in which a tracking frame grows from its top-left corner while
 * a touch icon slides diagonally. The parent area is a square sized from the scaled frame height.
 * The animation starts when it is built in initView, starts again on attach if it is not running,
 * and is cancelled on detach.
 */
package com.velronor.moudle.camera.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;

import app.media4.FrameBuilder;

public class SmartHitchcockScalingView extends RelativeLayout {

    public ImageView trackingFrameView;
    public ImageView slideTouchView;
    public RelativeLayout parentLayout;
    public AnimatorSet animatorSet = null;

    public SmartHitchcockScalingView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_scaling_middle_hitchcock, this);
        initView();
    }

    public SmartHitchcockScalingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_scaling_middle_hitchcock, this);
        initView();
    }

    public SmartHitchcockScalingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_scaling_middle_hitchcock, this);
        initView();
    }


    public final void initView() {

        slideTouchView = (ImageView) findViewById(R.id.iv_slide_touch);

        trackingFrameView = (ImageView) findViewById(R.id.iv_tracking_frame_white);

        parentLayout = (RelativeLayout) findViewById(R.id.layout_parent);

        Size parentFrameSize = FrameBuilder.getScaledSize(getContext());
        // The square side is 60% of the scaled height, e.g. 1000 gives 600 by 600.
        int smartTrackingLayoutSize = (int) (parentFrameSize.getHeight() * 0.6);
        FrameBuilder.getInstance().setViewSize(parentLayout, smartTrackingLayoutSize, smartTrackingLayoutSize);

        slideTouchView.setImageResource(R.mipmap.icon_slide_touch);

        long durationMillis = (long) 1500;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(trackingFrameView, "scaleX", 1.0f, 5.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(trackingFrameView, "scaleY", 1.0f, 5.0f);
        int trackingWidth = trackingFrameView.getLayoutParams().width;
        // The default pivot is the centre, so scaling by 5 pushes each edge out by 2 widths;
        // shifting by the same 2 widths keeps the top-left corner still. For example, width 100
        // moves 200 pixels. w / 2 is integer division, so 101 also moves 200.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(trackingFrameView, "translationY", 0, 4.0f * (trackingWidth / 2));
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(trackingFrameView, "translationX", 0, 4.0f * (trackingWidth / 2));
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        animator4.setRepeatCount(ValueAnimator.INFINITE);
        // destY is 4 widths, which puts the touch icon at the far corner of the enlarged frame,
        // e.g. width 100 gives 400.
        float destY = 5.0f * trackingWidth - trackingWidth + 0;
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(slideTouchView, "translationY", 0, destY);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(slideTouchView, "translationX", 0, destY);
        animator5.setRepeatCount(ValueAnimator.INFINITE);
        animator6.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5, animator6);
        animatorSet.setDuration(durationMillis);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted avoids restarting a set that is still running from initView.
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super stops the endless animation from running on a view that is off
        // screen.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}

/*
 * Gesture hint in which a finger icon loops along a diagonal path. Each constructor inflates the
 * hint layout into this view, finds the icon and builds the portrait animation, so touchView and
 * slideAnimation exist before any call. applyOrientation swaps the icon and the path for portrait
 * or landscape and restarts the animation; hideSlide stops it and hides the icon.
 */
package com.velronor.moudle.camera.view.intelligencezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvetec.hohempro.baselib.Imp.OrientationType;

/**
 * 底部-缩放滑动手势提示
 */
public class BottomScalingSlideLayout extends RelativeLayout {
    public final ImageView touchView;

    /**
     * 手指点击图标的补间动画集合
     */
    public AnimationSet slideAnimation;

    public BottomScalingSlideLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(com.velronor.moudle.camera.R.layout.layout_bottom_scaling_slide, this);
        touchView = findViewById(com.velronor.moudle.camera.R.id.iv_slide_touch);
        prepareAnimation();
    }

    public BottomScalingSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(com.velronor.moudle.camera.R.layout.layout_bottom_scaling_slide, this);
        touchView = findViewById(com.velronor.moudle.camera.R.id.iv_slide_touch);
        prepareAnimation();
    }

    public BottomScalingSlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(com.velronor.moudle.camera.R.layout.layout_bottom_scaling_slide, this);
        touchView = findViewById(com.velronor.moudle.camera.R.id.iv_slide_touch);
        prepareAnimation();
    }

    /**
     * 播放滑动手势提示
     */
    public final void playSlide() {
        // Undoes the INVISIBLE that hideSlide sets.
        touchView.setVisibility(VISIBLE);
        slideAnimation.start();
        touchView.startAnimation(slideAnimation);
    }

    public final void applyOrientation(OrientationType type) {
        if (type == OrientationType.PORTRAIT) {
            // The running animation is cleared before slideAnimation is replaced. Orientation
            // types other than the two handled here leave the hint unchanged.
            hideSlide();
            prepareAnimation();
            playSlide();
        } else if (type == OrientationType.LANDSCAPE) {
            hideSlide();
            touchView.setImageResource(com.velronor.moudle.camera.R.mipmap.icon_slide_moment_touch_03);
            slideAnimation = new AnimationSet(true);
            // Moves from -0.1 to -0.9 of the icon's width and from 0 to -0.65 of its height; for a
            // 100 px icon, that is from (-10, 0) to (-90, -65).
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.1f,
                    Animation.RELATIVE_TO_SELF, -0.9f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.65f);
            animation.setDuration(duration);
            //repeatCount:循环播放，值为-1
            animation.setRepeatCount(repeatCount);
            slideAnimation.addAnimation(animation);
            playSlide();
        }
    }

    /**
     * -1 equals Animation.INFINITE, so both paths loop until cleared, each pass taking duration,
     * 1000 ms.
     */
    public final int repeatCount = -1;
    public final long duration = 1000;

    /**
     * 准备动画
     */
    public final void prepareAnimation() {
        touchView.setImageResource(com.velronor.moudle.camera.R.mipmap.icon_slide_moment_touch_02);
        slideAnimation = new AnimationSet(true);
        // Goes from (-0.1, -2.15) to (-0.9, -1.5) in icon sizes, drifting left and down; for a 100
        // px icon, that is from (-10, -215) to (-90, -150).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.1f,
                Animation.RELATIVE_TO_SELF, -0.9f, Animation.RELATIVE_TO_SELF, -2.15f, Animation.RELATIVE_TO_SELF, -1.5f);
        animation.setDuration(duration);
        //repeatCount:循环播放，值为-1
        animation.setRepeatCount(repeatCount);
        slideAnimation.addAnimation(animation);
    }

    /**
     * 隐藏动画
     */
    public final void hideSlide() {
        // Has no effect once the icon is already hidden.
        if (touchView.getVisibility() == VISIBLE) {
            touchView.clearAnimation();
            touchView.setVisibility(INVISIBLE);
        }
    }
}

/*
 * Resizes and shifts the preview touch area, then animates the left and right occlusion panels to
 * cover the space it leaves.
 */
package com.velronor.moudle.camera.activity

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 应用预览布局（含遮挡宽）
 */
fun applyPreviewLayout(activity: CameraActivityKt, width: Int, translateX: Int, height: Int) {
    val previewView = activity.mPreviewTouchArea
    previewView.layoutParams.width = width
    previewView.layoutParams.height = height
    previewView.translationX = translateX.toFloat()
    previewView.requestLayout()
    // The right occlusion takes whatever container width remains: a container of 1080 with width
    // 900 and translateX 60 gives 120, and overflow clamps to 0.
    val rightWidth = Math.max(activity.mSurfaceContainer.layoutParams.width - width - translateX, 0)
    val leftPanelWidth = activity.leftPanelView.width
    val rightPanelWidth = activity.rightPanelView.width
    // No animation runs when both panels already have their target widths. Otherwise both animate
    // together over 250 ms.
    if (leftPanelWidth != translateX || rightPanelWidth != rightWidth) {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 250
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        val leftAnimator = ValueAnimator.ofInt(leftPanelWidth, translateX)
        leftAnimator.addUpdateListener(OcclusionAnimatorListener(0, activity))
        val rightAnimator = ValueAnimator.ofInt(rightPanelWidth, rightWidth)
        rightAnimator.addUpdateListener(OcclusionAnimatorListener(1, activity))
        animatorSet.playTogether(leftAnimator, rightAnimator)
        animatorSet.addListener(CameraAnimatorListener(2, activity))
        animatorSet.start()
    }
}

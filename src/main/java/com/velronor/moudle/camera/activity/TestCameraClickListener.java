/*
 * Handles clicks on a camera test screen, with the branch chosen by the variant given at
 * construction. Variant 0 steps the activity's stateIndex through a three-state cycle and picks a
 * SmartHitchcockState from it. Any other variant alternately starts and cancels the scaling view's
 * animator set, driven by the shouldAnimate flag.
 */
package com.velronor.moudle.camera.activity;

import android.animation.AnimatorSet;
import android.view.View;

import com.velronor.moudle.camera.bean.SmartHitchcockState;

public final class TestCameraClickListener implements View.OnClickListener {
    public final int variant;
    public final TestCameraActivity activity;

    public TestCameraClickListener(TestCameraActivity testCameraActivity, int i) {
        this.variant = i;
        this.activity = testCameraActivity;
    }

    @Override
    public final void onClick(View view) {
        TestCameraActivity testCameraActivity = this.activity;
        switch (this.variant) {
            case 0: {
                SmartHitchcockState smartHitchcockState;
                int i = testCameraActivity.stateIndex;
                // Only exactly 3 wraps to 0. A value above 3 picks NORMAL and keeps counting up.
                if (i == 3) {
                    i = 0;
                }
                testCameraActivity.stateIndex = i;
                if (i == 0) {
                    smartHitchcockState = SmartHitchcockState.START_RECORD;
                } else if (i == 1) {
                    smartHitchcockState = SmartHitchcockState.MOVING_ERROR_BACK_OFF;
                } else if (i == 2) {
                    smartHitchcockState = SmartHitchcockState.START_SELECT_TARGET;
                } else {
                    smartHitchcockState = SmartHitchcockState.NORMAL;
                }
                // The increment follows the selection, so the states cycle. For example, index 2
                // picks START_SELECT_TARGET and becomes 3, then the next click wraps it to 0,
                // picks START_RECORD and leaves 1.
                testCameraActivity.stateIndex++;
                testCameraActivity.smartView.getClass();
                if (smartHitchcockState != SmartHitchcockState.NORMAL) {
                    SmartHitchcockState smartHitchcockState2 = SmartHitchcockState.UN_SELECT_TARGET;
                }
                return;
            }
            default:
                // The flag's current value decides the action before it is flipped, so clicks
                // alternate between start and cancel. If the animator set is null, nothing runs,
                // but the flag still flips.
                if (testCameraActivity.shouldAnimate) {
                    AnimatorSet animatorSet = testCameraActivity.scalingView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                } else {
                    AnimatorSet animatorSet2 = testCameraActivity.scalingView.animatorSet;
                    if (animatorSet2 != null) {
                        animatorSet2.cancel();
                    }
                }
                testCameraActivity.shouldAnimate = !testCameraActivity.shouldAnimate;
                return;
        }
    }
}

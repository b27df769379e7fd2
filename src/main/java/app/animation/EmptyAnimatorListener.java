/*
 * Callback whose start, end and cancel hooks do nothing; AnimationHelper registers it as the
 * animator's only listener.
 */
package app.animation;

import app.animator.AnimatorCallback;
import app.animator.AnimatorHandle;

// 空实现的动画回调
public final class EmptyAnimatorListener implements AnimatorCallback {

    @Override
    public void onAnimationStart(AnimatorHandle animation) {

    }

    @Override
    public void onAnimationEnd(AnimatorHandle animation) {

    }

    @Override
    public void onAnimationCancel() {

    }
}

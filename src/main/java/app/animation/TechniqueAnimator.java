package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import app.animator.AnimatorCallback;
import app.animator.AnimatorHandle;

/** Base of one animation technique: subclasses add their property animators to {@link #animatorSet} in {@link #prepare}. */
public abstract class TechniqueAnimator implements AnimatorHandle {
    protected final AnimatorSet animatorSet = new AnimatorSet();
    private final ArrayList<AnimatorCallback> callbacks = new ArrayList<>();
    private long duration = 1000;

    protected abstract void prepare(View target);

    public TechniqueAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public TechniqueAnimator setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public TechniqueAnimator setStartDelay(long delay) {
        animatorSet.setStartDelay(delay);
        return this;
    }

    public TechniqueAnimator addAnimatorListener(AnimatorCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /** Resets the view's transform, builds the technique for it and starts it. */
    public void animate(View target) {
        target.setAlpha(1f);
        target.setScaleX(1f);
        target.setScaleY(1f);
        target.setTranslationX(0f);
        target.setTranslationY(0f);
        target.setRotation(0f);
        target.setRotationX(0f);
        target.setRotationY(0f);
        prepare(target);
        animatorSet.setDuration(duration);
        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimatorCallback callback : callbacks) callback.onAnimationStart(TechniqueAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimatorCallback callback : callbacks) callback.onAnimationEnd(TechniqueAnimator.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorCallback callback : callbacks) callback.onAnimationCancel();
            }
        });
        animatorSet.start();
    }
}

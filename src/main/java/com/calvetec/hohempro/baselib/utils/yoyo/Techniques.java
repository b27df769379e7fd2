package com.calvetec.hohempro.baselib.utils.yoyo;

import android.animation.ObjectAnimator;
import android.view.View;

import app.animation.TechniqueAnimator;

/** View animation techniques; each call to getAnimator() gives a fresh animator. */
public enum Techniques {
    /** Shakes the view sideways, as done on an input field that failed validation. */
    Shake {
        @Override
        public TechniqueAnimator getAnimator() {
            return new ShakeAnimator();
        }
    };

    public abstract TechniqueAnimator getAnimator();

    static final class ShakeAnimator extends TechniqueAnimator {
        @Override
        protected void prepare(View target) {
            animatorSet.playTogether(ObjectAnimator.ofFloat(target, "translationX",
                    0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f));
        }
    }
}

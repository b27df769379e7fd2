/*
 * Plays the first Techniques constant on a view: the animator it returns gets an
 * accelerate-decelerate interpolator, a 1000 ms duration, no start delay and one no-op callback,
 * then animate(view) starts it.
 */
package app.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animator.AnimatorCallback;
import com.calvetec.hohempro.baselib.utils.yoyo.Techniques;

import java.util.ArrayList;

public abstract class AnimationHelper {

    /**
     * Takes index 0 of values(), so reordering the Techniques constants changes which animation
     * animateView plays.
     */
    public static final Techniques   defaultTechnique = Techniques.values()[0];

    public static void animateView(View view) {
        /*
         * 步骤 1: 准备插值器和监听器.
         */
        AccelerateDecelerateInterpolator    interpolator = new AccelerateDecelerateInterpolator();
        ArrayList<AnimatorCallback> listeners = new ArrayList<>();
        listeners.add(new EmptyAnimatorListener());
        /*
         * 步骤 2: 组装动画的各参数.
         */
        TechniqueAnimator animator = defaultTechnique.getAnimator();
        int startDelay = 0;
        long duration = 1000;
        animator.setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay);
        if (listeners.size() > 0) {
            for (AnimatorCallback listener : listeners) {
                animator.addAnimatorListener(listener);
            }
        }
        /*
         * 步骤 3: 播放动画.
         */
        animator.animate(view);
    }
}

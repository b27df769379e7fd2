/*
 * Lazily builds and caches the animators for a fast scroller's handle and track. getShowAnimator
 * wraps a ShowHideAnimator for the handle view, together with grab and release animator sets aimed
 * at the same view, in a z3_2 object; getFadeAnimator wraps a ShowHideAnimator for the track view
 * in a DelegatingAdapter. Both cast this to FastScrollViewAnimation, so they work only on that
 * subclass, and handleView or trackView must be set before the first call. Each result is built
 * once and returned unchanged afterwards.
 */
package animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.bridge.DelegatingAdapter;
import app.ui.ToastHelper;

import com.google.android.gms.internal.measurement.z3_2;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.fastscroll.FastScroller;

/**
 * Base class that lazily creates the animators of a fast scroller.
 */
public abstract class FastScrollAnimation {

    public FastScroller scroller;
    /**
     * Null until the first getShowAnimator call, then reused.
     */
    public z3_2 showHideAnimator;
    public DelegatingAdapter fadeAnimator;

    public final z3_2 getShowAnimator() {
        if (showHideAnimator == null) {
            FastScrollViewAnimation scrollViewAnimation = (FastScrollViewAnimation) this;
            // The handle pivots at its centre (0.5, 0.5), and its exit animation starts 1500 ms
            // after being started.
            ShowHideAnimator showHideAnimator = new ShowHideAnimator(scrollViewAnimation.handleView, R.animator.fastscroll__default_show, R.animator.fastscroll__default_hide, 0.5F, 0.5F, 1500);
            ToastHelper fixedScrollPosition = new ToastHelper(9);

            View handleView = scrollViewAnimation.handleView;
            int grab = R.animator.custom_grab;
            int release = R.animator.custom_release;
            if (grab != -1) {
                // Each set is inflated from resources and retargeted at the handle view before
                // being stored on the helper.
                AnimatorSet ans = (AnimatorSet) AnimatorInflater.loadAnimator(handleView.getContext(), grab);
                fixedScrollPosition.grabAnimator = ans;
                ans.setTarget(handleView);
            }
            if (release != -1) {
                AnimatorSet ans = (AnimatorSet) AnimatorInflater.loadAnimator(handleView.getContext(), release);
                fixedScrollPosition.releaseAnimator = ans;
                ans.setTarget(handleView);
            }
            this.showHideAnimator = new z3_2(11, showHideAnimator, fixedScrollPosition);
        }

        return this.showHideAnimator;
    }

    public final DelegatingAdapter getFadeAnimator() {
        if (fadeAnimator == null) {
            FastScrollViewAnimation animation = (FastScrollViewAnimation) this;
            // The track pivots at its bottom-right corner (1.0, 1.0), and its exit animation waits
            // 1000 ms.
            ShowHideAnimator showHideAnimator = new ShowHideAnimator(animation.trackView, R.animator.fastscroll__default_show, R.animator.fastscroll__default_hide, 1.0F, 1.0F, 1000);
            this.fadeAnimator = new DelegatingAdapter(showHideAnimator);
        }

        return this.fadeAnimator;
    }
}

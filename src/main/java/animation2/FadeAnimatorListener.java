/*
 * Animator listener whose behavior is chosen by the constructor used. Mode 0 swaps the visibility
 * of two views, at the start of the animation when showing or at its end when hiding. Mode 1
 * tracks the animation on a GoproTouchListener and, when done, calls into an optional
 * TaskDispatcher. The two Object fields hold different types per mode, so each branch casts them
 * back to what its constructor stored.
 */
package animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.gms.internal.measurement.a4_2;

import app.hybrid.TaskDispatcher;

import widget.GoproTouchListener;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 from the view constructor and 1 from the touch-listener constructor; any value other than
     * 0 takes the default branch.
     */
    public final int mode;

    /**
     * A View in mode 0; in mode 1 a TaskDispatcher that may be null.
     */
    public final Object primary;
    /**
     * In mode 0 picks whether the start or the end callback does the swap; in mode 1 it is passed
     * to applyVisibility at start.
     */
    public final boolean visible;

    /**
     * The second View in mode 0; in mode 1 the GoproTouchListener.
     */
    public final Object secondary;

    public FadeAnimatorListener(boolean visibility, View view, View view2) {
        this.mode = 0;
        this.visible = visibility;
        this.primary = view;
        this.secondary = view2;
    }

    public FadeAnimatorListener(GoproTouchListener goproTouchListener, boolean shouldHideWhenDone, TaskDispatcher taskDispatcher) {
        this.mode = 1;
        this.secondary = goproTouchListener;
        this.visible = shouldHideWhenDone;
        this.primary = taskDispatcher;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                // Showing: primary appears and secondary is hidden and zeroed in alpha right away.
                // When false, nothing happens here and the swap waits for onAnimationEnd.
                if (this.visible) {
                    ((View) this.primary).setVisibility(View.VISIBLE);
                    ((View) this.secondary).setAlpha(0.0f);
                    ((View) this.secondary).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                GoproTouchListener goproTouchListener = (GoproTouchListener) this.secondary;
                boolean visible = this.visible;
                goproTouchListener.target.applyVisibility(0, visible);
                // State 2 plus the stored animator mark the listener as mid-animation;
                // onAnimationEnd puts them back to 0 and null.
                goproTouchListener.animState = 2;
                goproTouchListener.currentAnimator = animator;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                // Hiding is the mirror of the start branch: primary stays visible throughout the
                // animation and is only swapped out here, with secondary restored to full alpha.
                if (!this.visible) {
                    ((View) this.primary).setVisibility(View.INVISIBLE);
                    ((View) this.secondary).setAlpha(1.0f);
                    ((View) this.secondary).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                GoproTouchListener goproTouchListener = (GoproTouchListener) this.secondary;
                goproTouchListener.animState = 0;
                goproTouchListener.currentAnimator = null;
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.primary;
                // The dispatcher is optional; when it is null, resetting the state is all the end
                // callback does.
                if (taskDispatcher != null) {
                    ((a4_2) taskDispatcher.first).S();
                    return;
                }
                return;
        }
    }
}

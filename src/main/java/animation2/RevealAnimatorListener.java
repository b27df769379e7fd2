/*
 * Animator listener for a RevealView whose callbacks depend on the mode given at construction.
 * Mode 1 calls prepareReveal at start and finishReveal at end. Mode 0 leaves the start to the
 * superclass and, at the end, sets the reveal radius to Float.MAX_VALUE. Any other mode only calls
 * finishReveal, at the end.
 */
package animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import reveal.RevealSpec;
import reveal.RevealView;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final RevealView revealView;

    public RevealAnimatorListener(RevealView revealView, int mode) {
        this.mode = mode;
        this.revealView = revealView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 1:
                this.revealView.prepareReveal();
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                RevealView target = this.revealView;
                RevealSpec revealInfo = target.getRevealInfo();
                // The spec is changed and then passed back through setRevealInfo, so the view
                // receives the new radius through its setter.
                revealInfo.radius = Float.MAX_VALUE;
                target.setRevealInfo(revealInfo);
                return;
            default:
                this.revealView.finishReveal();
                return;
        }
    }
}

/*
 * Pairs an enter and an exit animator set, both inflated from resources and aimed at one view, and
 * keeps the view's pivot at fixed fractions of its measured size. show cancels a pending exit and,
 * only when the view is INVISIBLE, makes it visible, recomputes the pivot and starts the enter
 * animation. The exit animator's listener makes the view INVISIBLE again when a run ends without
 * being cancelled.
 */
package animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Shows and hides a view with inflated enter and exit animators.
 */
public final class ShowHideAnimator {

    public final View view;
    public final float pivotXFraction;
    public final float pivotYFraction;
    public final AnimatorSet exitAnimator;
    public final AnimatorSet enterAnimator;

    public ShowHideAnimator(View view, int enter, int exit, float pivotXFraction, float pivotYFraction, int delay) {
        this.view = view;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;

        this.exitAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), exit);
        // The delay applies only to the exit, so hiding waits while showing starts at once.
        this.exitAnimator.setStartDelay(delay);
        this.exitAnimator.setTarget(view);

        this.enterAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), enter);
        this.enterAnimator.setTarget(view);
        // hide the view after the exit animation ended
        this.exitAnimator.addListener(new VisibilityAnimatorListener(0, view));

        // Before layout the measured size is 0, giving a pivot of (0, 0); show recomputes it each
        // time.
        this.updatePivot();
    }

    public final void updatePivot() {
        View view = this.view;
        // E.g. a 40 x 120 view with fractions 0.5 gets pivot (20, 60).
        float pX = view.getMeasuredWidth();
        view.setPivotX(this.pivotXFraction * pX);
        float pY = view.getMeasuredHeight();
        view.setPivotY(this.pivotYFraction * pY);
    }

    public final void show() {
        // Cancelling sets the type 0 listener's flag, so a pending hide cannot make the view
        // invisible right after it is shown.
        this.exitAnimator.cancel();

        View view = this.view;
        // A view that is already VISIBLE is not animated again.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            this.updatePivot();
            this.enterAnimator.start();
        }
    }
}

/*
 * The type field, fixed at construction, picks the branch in each callback. Type 0, used by
 * ShowHideAnimator, records cancellation so onAnimationEnd hides the target only after an
 * uncancelled run, then clears the flag for the next run. Type 2, from the view-and-flag
 * constructor, hides the target at an uncancelled end and, when the flag was passed true, shows it
 * at start instead. Type 1 throws from onAnimationStart and onAnimationEnd.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;


/**
 * Animator listener whose behaviour depends on its type: hiding the view when the
 * animation ends, switching the layer type while it runs, or showing the view when it starts.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int type;
    public final View target;
    /**
     * For type 2 it stays as passed to the constructor; for type 0 it is set on cancel and cleared
     * on end.
     */
    public boolean cancelled;

    public VisibilityAnimatorListener(View view, boolean cancel) {
        this.type = 2;
        this.cancelled = cancel;
        this.target = view;
    }

    /**
     * Any int is accepted; types other than 0, 1 and 2 behave like type 2 at the end and call
     * super at the start.
     */
    public VisibilityAnimatorListener(int type, View view) {
        super();
        this.type = type;
        switch (type) {
            case 1:
                cancelled = false;
                target = view;
                break;
            default:
                this.target = view;
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (type) {
            case 0:
                super.onAnimationCancel(animator);
                // Android calls onAnimationEnd after onAnimationCancel, so the end callback of the
                // same run sees this flag.
                cancelled = true;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                super.onAnimationEnd(animator);
                if (!cancelled) {
                    target.setVisibility(View.INVISIBLE);
                }
                // Reset so the next run of the same animator hides the view again unless it too is
                // cancelled.
                cancelled = false;
                break;
            case 1:
                // Type 1 is androidx.transition's fade listener merged here (library code, nothing
                // in the app builds it): see VisibilityAnimatorListenerLibraryKinds.java.
                throw new IllegalStateException("VisibilityAnimatorListener type 1 is library code");
            default:
                if (!cancelled) {
                    target.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View target = this.target;

        switch (type) {
            case 1:
                throw new IllegalStateException("VisibilityAnimatorListener type 1 is library code");
            case 2:
                // With the flag true the view is shown here and, since the flag never changes, the
                // end callback leaves it visible; with false nothing happens at start and the end
                // hides it.
                if (cancelled) {
                    target.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}

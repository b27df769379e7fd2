package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;


import anim.AnimationConfig;
import device.BindDeviceLayout;

import java.util.WeakHashMap;

/**
 * Animator listener whose behaviour depends on its type: hiding the view when the
 * animation ends, switching the layer type while it runs, or showing the view when it starts.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int type;
    public final View target;
    public boolean cancelled;

    /**
     * Always type 2. The flag decides whether the view is shown when the animation starts and kept
     * visible when it ends.
     */
    public VisibilityAnimatorListener(View view, boolean cancel) {
        this.type = 2;
        this.cancelled = cancel;
        this.target = view;
    }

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
                // Marks this run so onAnimationEnd leaves the view visible.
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
                    // 4 is INVISIBLE.
                    target.setVisibility(4);
                }
                // Reset so the same listener hides the view again on the next run.
                cancelled = false;
                break;
            case 1:
                // In type 1 the flag means "this listener switched the layer type", so only that
                // case restores it to NONE.
                BindDeviceLayout alphaHelper = AnimationConfig.alphaHelper;
                View view = target;
                alphaHelper.applyAlpha(view, 1.0F);
                if (cancelled) {
                    view.setLayerType(0, null);
                }
                break;
            default:
                if (!cancelled) {
                    target.setVisibility(4);
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View target = this.target;

        switch (type) {
            case 1:
                boolean h = target.hasOverlappingRendering();
                int layer = target.getLayerType();
                // Uses a hardware layer (2) only if the view has overlapping rendering and no
                // layer of its own (0).
                if (h && layer == 0) {
                    cancelled = true;
                    target.setLayerType(2, null);
                }
                break;
            case 2:
                if (cancelled) {
                    // 0 is VISIBLE.
                    target.setVisibility(0);
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}

package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import anim.AnimationConfig;
import device.BindDeviceLayout;

/**
 * Library code that the shrinker merged into VisibilityAnimatorListener as type 1: the fade
 * transition's animator listener of androidx.transition (switches the view to a hardware layer
 * while it fades, then restores its transition alpha and layer type). It calls the library's
 * internal view helper under a shrunk name, so it stays out of the build; the library does this
 * work itself. Nothing in the app builds this type.
 */
public final class VisibilityAnimatorListenerLibraryKinds extends AnimatorListenerAdapter {

    public final View target;
    public boolean cancelled;

    public VisibilityAnimatorListenerLibraryKinds(View view) {
        this.cancelled = false;
        this.target = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The flag means "this listener switched the layer type", so only that case restores it to
        // NONE.
        BindDeviceLayout alphaHelper = AnimationConfig.alphaHelper;
        View view = target;
        alphaHelper.applyAlpha(view, 1.0F);
        if (cancelled) {
            view.setLayerType(0, null);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View target = this.target;
        boolean h = target.hasOverlappingRendering();
        int layer = target.getLayerType();
        // Uses a hardware layer (2) only if the view has overlapping rendering and no layer of its
        // own (0).
        if (h && layer == View.LAYER_TYPE_NONE) {
            cancelled = true;
            target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
}

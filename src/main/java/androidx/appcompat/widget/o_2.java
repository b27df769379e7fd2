package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Animator listener group; kind 5 hides the camera cover view once its fade-out ends. */
public final class o_2 extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 5) {
            ((View) target).setVisibility(View.GONE);
        }
    }
}

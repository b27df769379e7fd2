/*
 * Callback whose o() runs one of two endings for its q0_2 owner, chosen by the mode given at
 * construction. Mode 0 resets translations when owner.q is set and g_3 exists, hides d and stops
 * its transitioning, and clears v. It then reports j to k's onActionModeFinished, clears both, and
 * requests insets on c. Any other mode clears v and re-lays out d.
 */
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import components.ButtonComponent;
import app.hybrid.TaskDispatcher;

import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

public final class o0_2 extends ButtonComponent {

        public final int a;

        public final q0_2 b;

        public o0_2(q0_2 owner, int mode) {
            this.a = mode;
            this.b = owner;
        }

        @Override
        public final void o() {
            q0_2 owner = this.b;
            switch (this.a) {
                // Arrow cases do not fall through, so mode 0 never also runs the default branch.
                case 0 -> {
                    if (owner.q) {
                        View overlayView = owner.g_3;
                        if (overlayView != null) {
                            overlayView.setTranslationY(0.0f);
                            owner.d.setTranslationY(0.0f);
                        }
                    }
                    owner.d.setVisibility(View.GONE);
                    owner.d.setTransitioning(false);
                    owner.v = null;
                    TaskDispatcher callbackTask = owner.k;
                    if (callbackTask != null) {
                        callbackTask.onActionModeFinished(owner.j);
                        // j and k are cleared after the callback, so a later run does not report
                        // the same action mode again.
                        owner.j = null;
                        owner.k = null;
                    }
                    ActionBarOverlayLayout actionBarOverlayLayout = owner.c;
                    if (actionBarOverlayLayout != null) {
                        ViewCompat.requestApplyInsets(actionBarOverlayLayout);
                    }
                }
                default -> {
                    owner.v = null;
                    owner.d.requestLayout();
                }
            }
        }
}

/*
 * A back-press callback whose action is chosen by the kind code a, with b holding the target that
 * the chosen branch casts and runs. Kinds 0 to 3 have their own branches and any other value takes
 * the default branch. The constructors set the kind, the target and whether the callback starts
 * enabled.
 */
package androidx.activity;

import app.callbacks.TaskRunnable;
import app.ui.Logger2;
import com.velronor.moudle.camera.view.PtzDeferredTask;
import com.calvetec.hohempro.view.ActionRunnable;

import kotlin.jvm.functions.Function1;

public final class d0_2 extends OnBackPressedCallback {
    public final int a;
    public final Object b;

    /**
     * The flag becomes the callback's initial enabled state, and index must match the runtime type
     * of param or the cast in handleOnBackPressed fails.
     */
    public d0_2(Object param, int index, boolean flag) {
        super(flag);
        this.a = index;
        this.b = param;
    }

    /**
     * Called when the Activity's back button is pressed.
     */
    @Override
    public final void handleOnBackPressed() {
        // The kind decides how b is cast, so kind and target must be paired at construction.
        switch (this.a) {
            case 3:
                Logger2.log("HomeActivity", "handleOnBackPressed: ");
                ((PtzDeferredTask) this.b).run();
                return;
            case 2:
                Logger2.log("GoproHomeActivity", "handleOnBackPressed: ");
                ((TaskRunnable) this.b).run();
                return;
            case 1:
                ((androidx.navigation.NavController) this.b).popBackStack();
                return;
            case 0:
                ((Function1) this.b).invoke(this);
                return;
            default:
                Logger2.log("BaseHomeActivity", "handleOnBackPressed: ");
                ((ActionRunnable) this.b).run();
        }
    }

    /**
     * Always starts enabled, whatever the index.
     */
    public d0_2(Runnable param, int index) {
        super(true);
        this.a = index;
        this.b = param;
    }

    /**
     * Starts disabled and fixes kind 1, so once enabled a back press pops the navigation back
     * stack.
     */
    public d0_2(androidx.navigation.NavController param) {
        super(false);
        this.a = 1;
        this.b = param;
    }
}

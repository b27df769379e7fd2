package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted after a view takes focus: shows the soft keyboard for it (kind 0 from the window-insets IME show, kind 2
 * from an edit field that was just focused).
 */
public final class b0_2 implements Runnable {
    public final int kind;
    public final View view;

    public b0_2(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 2:
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
                return;
            default:
                throw new IllegalStateException("b0_2 kind " + kind);
        }
    }
}

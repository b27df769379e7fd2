package androidx.compose.ui.platform;

import android.view.ViewTreeObserver;

import app.dialog3.HintDialog;

/** Global-layout listener group; kind 1 marks a HintDialog's first layout done and then unregisters. */
public final class g_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        HintDialog dialog = (HintDialog) target;
        if (!dialog.layoutReady) {
            dialog.layoutReady = true;
            dialog.whiteText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}

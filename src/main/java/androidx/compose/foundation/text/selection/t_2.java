package androidx.compose.foundation.text.selection;

import app.dialog.DialogResultListener;
import app.dialog.LandscapeDialog;

/**
 * Capture-free lambda group; {@link #kind} tells which lambda an instance is. Kind 8 is the marker
 * callback handed to BLE send tasks, upgrade steps and the camera's touch hook (callers only test it
 * for null); kinds 28 and 29 answer the AI tip dialogs, which dismiss themselves.
 */
public final class t_2 implements DialogResultListener {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(LandscapeDialog dialog, boolean result) {
        switch (kind) {
            case 28:
            case 29:
                // Tip dialogs have a single confirm button; the dialog dismisses itself.
                return;
            default:
                throw new IllegalStateException("t_2 kind " + kind + " is no dialog listener");
        }
    }
}

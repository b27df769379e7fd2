package listeners;

import android.util.Log;

import app.ble.DismissListener;

/** Capture-free callbacks selected by kind; 16 is the connection dialog's dismiss callback. */
public final class SimpleCallback implements DismissListener {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        Log.d("BaseHomeActivity", "onDismiss: device connection dialog, kind = " + kind);
    }
}

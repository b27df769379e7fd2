package dialog;

import app.dialog3.DialogCallback;

/** Answer to the privacy-protocol dialog: its right button agrees, its left button cancels. */
public interface ProtocolDialogListener extends DialogCallback {
    void onAgree();

    void onCancel();

    @Override
    default void onRightClick() {
        onAgree();
    }

    @Override
    default void onLeftClick() {
        onCancel();
    }
}

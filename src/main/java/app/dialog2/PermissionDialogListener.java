package app.dialog2;

/** Buttons of a {@link PermissionDialog}. */
public interface PermissionDialogListener {
    void onCloseClicked(PermissionDialog dialog);

    void onNextClicked(PermissionDialog dialog);
}

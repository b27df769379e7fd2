package signout;

/** Sign-out dialog helper of the preferences view model; only its kind is kept (nothing else of it is used). */
public final class SignOutDialogHelper {
    public final int kind;

    public SignOutDialogHelper(int kind) {
        this.kind = kind;
    }
}

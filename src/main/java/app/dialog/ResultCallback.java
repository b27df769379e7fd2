package app.dialog;

/** Answer of a {@link CommonDialog}: confirmed is true for the submit button, false for cancel. */
public interface ResultCallback {
    void onResult(CommonDialog dialog, boolean confirmed);
}

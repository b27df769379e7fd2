package app.ble.search;

/**
 * Lets the dialog's owner react to cancel, dismiss and retry actions.
 */
public interface SearchBleCallback {
    public void onCancel();

    public void onDismiss();

    public void onRetry();
}

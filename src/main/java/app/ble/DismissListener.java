/*
 * A single-method callback, with no arguments, for reporting that something was dismissed.
 */
package app.ble;

public interface DismissListener {
    void onDismiss();
}

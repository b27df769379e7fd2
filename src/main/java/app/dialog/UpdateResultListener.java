/*
 * Callback receiving the UpdateDialog and true for update or false for cancel.
 */
package app.dialog;

public interface UpdateResultListener {
    void onUpdateResult(UpdateDialog updateDialog, boolean resultData);
}

/*
 * Callback that receives the LandscapeDialog and true for submit or false for cancel.
 */
package app.dialog;

public interface DialogResultListener {
    void onResult(LandscapeDialog dialog, boolean result);
}

/*
 * Callback reporting which follow-up screen was chosen, with one flag true per call.
 */
package app.ble;

public interface DialogResultListener {
   void onDialogResult(boolean gotoCamera, boolean gotoRemote);
}

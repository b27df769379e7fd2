/*
 * Holds a numeric kind plus four untyped slots whose meaning depends on the caller. As a
 * permission-dialog listener, Next forwards owner, listener and helper to a permission request.
 * toString defers to the state object when kind is 6.
 */
package app.callback;


import androidx.appcompat.app.AppCompatActivity;

import app.bluetooth2.DeviceHelper;
import app.dialog2.PermissionDialog;
import app.dialog2.PermissionDialogListener;


import com.velronor.ble.upgrade.UpgradeActionCallback;
import com.calvetec.hohempro.view.PermissionManager;



import java.util.ArrayList;




public final class DataHandler2 implements PermissionDialogListener {

    public static volatile DataHandler2 instance;
    public final int kind;
    public Object owner;
    public Object helper;
    public Object listener;
    public Object state;

   public DataHandler2(int kind, Object state, Object owner, Object listener, Object helper) {
      this.kind = kind;
      this.state = state;
      this.owner = owner;
      this.listener = listener;
      this.helper = helper;
   }

   /**
    * Sets only the kind and leaves all four slots null.
    */
   public DataHandler2(int kind, boolean unused) {
      this.kind = kind;
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 6: {
            // Kind 6 expects state to hold a DeviceHelper. Every other kind falls back to Object's
            // default text.
            return ((DeviceHelper) ((org.mp4parser.aspectj.lang.l_2) this.state)).toString();
         }
         default:
            return super.toString();
      }
   }

   @Override
   public void onCloseClicked(PermissionDialog dialog) {
      ((PermissionManager) state).getClass();
   }

   @Override
   public void onNextClicked(PermissionDialog dialog) {
      // The dialog is dismissed before the permission request starts.
      dialog.dismiss();
      // Here listener carries the permission list and helper the callback, so both slots must hold
      // those types.
      ArrayList prePermissions = (ArrayList) listener;
      UpgradeActionCallback callback = (UpgradeActionCallback) helper;
      PermissionManager.requestPermissionUnchecked((AppCompatActivity) owner, prePermissions, callback);
   }


}

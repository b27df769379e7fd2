/*
 * Bottom-anchored dialog that walks the user through connecting to one Bluetooth device passed in
 * its arguments. onCreateView binds the views, loads the device and applies the current state.
 * Button taps, status messages arriving through onGetMessage and delayed handler messages then
 * move the dialog between the found, connecting, connected or failed, and remote panels, always
 * through updateState. The device field is only read or written inside synchronized (this).
 * Delayed messages 85 and 86 are queued and cancelled as the flow advances. onDismiss drops every
 * pending message and notifies both dismiss listeners.
 */
package app.ble;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.callbacks.DispatchHandler;
import app.ui.HomeUtils;
import app.ui.Logger2;

import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.activity.BtResetTutorialActivity;
import com.calvetec.hohempro.view.PermissionManager;

public class DeviceConnectionDialog extends BleStatusDialog
       implements View.OnClickListener
{
   public LinearLayout deviceFoundLayout;
   public LinearLayout connectStatusLayout;
   public LinearLayout gotoActivityLayout;
   public ImageView statusIcon;
   public ImageView productImage;
   public View statusDelimiter;
   public TextView nameText;
   public TextView connectButton;
   public TextView helpButton;
   public TextView cancelButton;
   public TextView gotoCameraButton;
   public TextView gotoRemoteButton;

   public TextView connectMessageText;
   public ImageView closeButton;
   public RotateAnimation spinAnimation;
   /**
    * Told which follow-up screen the user picked from the remote panel. May be null, and each call
    * site checks for that.
    */
   public DialogResultListener resultListener;
   /**
    * onDismiss calls both dismiss listeners, this one first, and skips either one when it is null.
    */
   public DismissListener dismissCallback;
   public DismissListener eventListener;
   private static final String TAG = "DeviceConnectionDialog";
   /**
    * Bound to the main looper, so its delayed messages are handled on the UI thread. The rest of
    * the class queues and removes message ids 85 and 86 on it.
    */
   public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 29);
   /**
    * Holds the last value passed to updateState and starts at DEVICE_FOUND. onCreateView
    * re-applies it, so a recreated view shows the state the dialog already had.
    */
   public int connectionStatus = DEVICE_FOUND;

   public DeviceConnectionDialog() {
   }

   /**
    * Device to connect. It stays null until onCreateView finds one under BLE_DEVICE in the
    * arguments.
    */
   public BleBaseDevice device;

   /**
    * Copies the device's product name and icon into the views. It does nothing without a device
    * and skips any view not yet bound, so calling it before onCreateView has no effect. A null
    * product name leaves the current text in place.
    */
   public final void refreshDeviceInfo() {
      synchronized (this) {
         if (null == device)
            return;
         if (null != nameText) {
            String name = device.getProductName();
            if (null != name)
               nameText.setText(name);
         }
         if (null != productImage) {
            String deviceName = device.getDeviceName();
            int resId = HomeUtils.getInstance().getDeviceIcon(getContext(), deviceName);
            productImage.setImageResource(resId);
         }
      }
   }

   /**
    * Used by every close path. Any exception from dismiss is printed and swallowed, so a button
    * never crashes while dismissing.
    */
   public final void h() {
      try {
         dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onClick(View view) {
      // The spinner is shown first. Then any pending 85 or 86 is replaced by a single 85 due in
      // 15000 ms before the connection starts, so repeated taps never stack timers.
      if (view == connectButton) {
         updateState(CONNECTING);
         handler.removeMessages(86);
         handler.removeMessages(85);
         handler.sendEmptyMessageDelayed(85, 15000L);
         connectDevice();//connect
      } else if (view == cancelButton) {
         //取消连接
         h();
      } else if (view == helpButton) {//Help
         // The product name is read under the lock and may be null when no device was loaded. The
         // activity context is preferred over getContext, and the dialog closes whether or not the
         // tutorial could be started.
         synchronized (this) {
            String productName = null != device ? device.getProductName() : null;
            Intent intent = new Intent(getContext(), BtResetTutorialActivity.class);
            intent.putExtra("KEY_PRODUCT_NAME", productName);
            Context context = getActivity();
            if (null == context)
               context = getContext();
            if (null != context) {
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               context.startActivity(intent);
            }
         }
         h();
      } else if (view == gotoCameraButton) {
         // The listener hears the choice before navigation starts, with exactly one flag set:
         // camera here, remote in the next branch.
         if (null != resultListener)
            resultListener.onDialogResult(true, false);
         PermissionManager.getInstance().gotoCameraActivity(getContext());
         h();
      } else if (view == gotoRemoteButton) {
         if (null != resultListener)
            resultListener.onDialogResult(false, true);
         // Uses the same context fallback as the help branch, and the dialog closes even if
         // neither context is available.
         Context fragActivity = getActivity();
         if (null == fragActivity)
            fragActivity = getContext();
         if (null != fragActivity) {
            Intent intent = new Intent(fragActivity, RemoteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragActivity.startActivity(intent);
         }
         h();
      } else if (view == closeButton) {
         h();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Logger2.debug(TAG, "onCreate: ");
      setStyle(STYLE_NO_TITLE, R.style.style_dialog);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Logger2.debug(TAG, "onCreateView: E");

      View v = inflater.inflate(R.layout.dialog_device_connection, container, false);
      Dialog dialog = getDialog();
      // Outside touches do not close the dialog, and the window is made transparent with no decor
      // padding. It is pinned to the bottom at full width and content height. All of this is
      // skipped when the dialog or window is absent.
      if (null != dialog) {
         dialog.setCanceledOnTouchOutside(false);
         Window window = dialog.getWindow();
         if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);
         }
      }

      deviceFoundLayout = v.findViewById(R.id.dialog_dc_ll_device_found);
      connectStatusLayout = v.findViewById(R.id.dialog_dc_ll_device_connect_status);
      gotoActivityLayout = v.findViewById(R.id.dialog_dc_ll_goto_activity);
      connectButton = v.findViewById(R.id.dialog_dc_tv_connect);
      cancelButton = v.findViewById(R.id.dialog_dc_tv_cancel);
      helpButton = v.findViewById(R.id.dialog_dc_tv_help);
      gotoCameraButton = v.findViewById(R.id.dialog_dc_tv_goto_camera);
      gotoRemoteButton = v.findViewById(R.id.dialog_dc_tv_goto_remote);
      nameText = v.findViewById(R.id.dialog_dc_tv_name);
      connectMessageText = v.findViewById(R.id.dialog_dc_tv_connect_message);
      closeButton = v.findViewById(R.id.dialog_dc_iv_close);
      statusIcon = v.findViewById(R.id.dialog_dc_iv_connect_status);
      productImage = v.findViewById(R.id.dialog_dc_iv_product);
      statusDelimiter = v.findViewById(R.id.dialog_dc_v_status_delimiter);

      // All six buttons route to onClick, which tells them apart by comparing view identity.
      connectButton.setOnClickListener(this);
      cancelButton.setOnClickListener(this);
      helpButton.setOnClickListener(this);
      closeButton.setOnClickListener(this);
      gotoCameraButton.setOnClickListener(this);
      gotoRemoteButton.setOnClickListener(this);

      // A missing bundle or a missing parcelable only logs or is ignored. The device stays null,
      // and connectDevice will then refuse to connect.
      Bundle arg = getArguments();
      if (null == arg) {
         Logger2.error(TAG, "loadArguments: null args!");
      } else {
         BleBaseDevice device = arg.getParcelable("BLE_DEVICE");
         if (null != device) {
            synchronized (this) {
               this.device = device;
            }
            refreshDeviceInfo();
         }
      }

      // This call must come after the findViewById calls, because updateState dereferences the
      // views without null checks.
      updateState(connectionStatus);

      Logger2.debug(TAG, "onCreateView: X");
      return v;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      Logger2.debug(TAG, "onDismiss: ");
      // Removing every pending message means no delayed timeout reaches a closed dialog. The
      // spinner is stopped and its angle reset before the listeners run.
      handler.removeCallbacksAndMessages(null);
      if (null != statusIcon) {
         statusIcon.clearAnimation();
         statusIcon.setRotation(0);
      }
      if (null != dismissCallback)
         dismissCallback.onDismiss();
      if (null != eventListener)
         eventListener.onDismiss();
   }

   /** Nobody acted on the dialog within 30 s of showing it: close it. */
   public final void onUiShowTimeout() {
      h();
   }

   @Override
   public final void onGetMessage(BleConnectStatus status) {
      super.onGetMessage(status);

      Logger2.debug(TAG, "onGetMessage: BleConnectStatus = " + status);
      // On connection both timers are cancelled and the success panel is shown, then the shared
      // manager is asked for the connected device. One specific product name switches to the
      // remote panel, and any other product closes the dialog at once. If the manager reports not
      // connected, the success panel stays and an error is logged.
      if (status == BleConnectStatus.BLE_CONNECTED) {
         handler.removeMessages(85);
         handler.removeMessages(86);
         updateState(CONNECTED);
         BleServerManager manager = BleScannerHolder.instance;
         BleBaseDevice connectedDevice = manager.getCurrentDevice();
         if (manager.isConnected()) {
            if ("iSteady MT2".equals(connectedDevice.getProductName())) {
               Log.d(TAG, "onGetMessage: link mt2 and show remote");
               updateState(REMOTE);
            } else {
               h();
            }
         } else {
            Logger2.error(TAG, "onGetMessage: connected error!!!");
         }
      } else if (status == BleConnectStatus.CONNECT_FAIL) {
         updateState(FAILED);
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      Logger2.debug(TAG, "onPause: ");
   }

   @Override
   public final void onResume() {
      super.onResume();
      Logger2.debug(TAG, "onResume: ");
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Logger2.info(TAG, "onViewCreated: ");

      // Removing first keeps a single 86 pending, due 30000 ms after the view is created, even if
      // the view is created again.
      handler.removeMessages(86);
      handler.sendEmptyMessageDelayed(86, 30000L);
   }

   /**
    * Only logs when no device was loaded. Otherwise it hands the device to the shared scanner
    * holder while still holding the lock.
    */
   public final void connectDevice() {
      synchronized (this) {
         if (null == device) {
            Logger2.error(TAG, "connectDevice: unknown device");
            return;
         }
         BleScannerHolder.instance.connect(device);
      }
   }

   /**
    * State codes for updateState, stored in connectionStatus. Each one picks which of the three
    * panels is visible.
    */
   private static final int DEVICE_FOUND = 1;
   private static final int CONNECTING = 2;
   private static final int CONNECTED = 3;
   private static final int FAILED = 4;
   private static final int REMOTE = 5;

   /**
    * Stores the value, then shows exactly one of the found, status and goto panels. A value
    * outside 1 to 5 only updates the field. For example, FAILED shows the status panel with the
    * warning icon, hides the delimiter and shows help.
    */
   public final void updateState(int value) {
      this.connectionStatus = value;
      switch (value) {
      case DEVICE_FOUND:
         deviceFoundLayout.setVisibility(View.VISIBLE);
         connectStatusLayout.setVisibility(View.GONE);
         gotoActivityLayout.setVisibility(View.GONE);
         break;

      case CONNECTING:
      case CONNECTED:
      case FAILED:
         if (value == CONNECTING) {
            connectMessageText.setText(R.string.HHPro_Discover_Connecting);
            statusIcon.setImageResource(R.mipmap.ic_closed_account_delete_processing);
            statusIcon.setVisibility(View.VISIBLE);
            connectMessageText.setVisibility(View.VISIBLE);
            statusDelimiter.setVisibility(View.VISIBLE);
            helpButton.setVisibility(View.GONE);
            // The spin animation is built once and reused on later connects. It turns a full 360
            // degrees about the icon's centre every 2000 ms and repeats until cleared.
            if (statusIcon != null) {
               if (spinAnimation == null) {
                  spinAnimation = new RotateAnimation(
                        0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                  );
                  spinAnimation.setRepeatCount(Animation.INFINITE);
                  spinAnimation.setDuration(2000);
               }
               statusIcon.startAnimation(spinAnimation);
            }
         } else if (value == CONNECTED) {
            connectMessageText.setText(R.string.HH_Ble_Connect_ConnectSuccess);
            statusIcon.setImageResource(R.mipmap.ic_closed_account_delete_success);
            statusIcon.setVisibility(View.VISIBLE);
            connectMessageText.setVisibility(View.VISIBLE);
            statusDelimiter.setVisibility(View.VISIBLE);
            helpButton.setVisibility(View.GONE);
            if (statusIcon != null) {
               // Stops the spinner and resets the rotation to 0, so the success icon is not left
               // turned.
               statusIcon.clearAnimation();
               statusIcon.setRotation(0f);
            }
         } else {
            connectMessageText.setText(R.string.HH_Ble_Connect_ConnectFail);
            statusIcon.setImageResource(R.mipmap.ic_closed_account_delete_warning);
            statusIcon.setVisibility(View.VISIBLE);
            connectMessageText.setVisibility(View.VISIBLE);
            // Unlike the other two states, failure hides the delimiter and shows help, which leads
            // to the reset tutorial.
            statusDelimiter.setVisibility(View.GONE);
            helpButton.setVisibility(View.VISIBLE);
            if (statusIcon != null) {
               statusIcon.clearAnimation();
               statusIcon.setRotation(0f);
            }
         }

         deviceFoundLayout.setVisibility(View.GONE);
         connectStatusLayout.setVisibility(View.VISIBLE);
         gotoActivityLayout.setVisibility(View.GONE);
         break;

      // Hides the found and status panels and shows only the goto panel. The status icon is left
      // as the connected state set it.
      case REMOTE:
         deviceFoundLayout.setVisibility(View.GONE);
         connectStatusLayout.setVisibility(View.GONE);
         gotoActivityLayout.setVisibility(View.VISIBLE);
         break;
      }
   }
}

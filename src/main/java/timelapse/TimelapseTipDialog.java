/*
 * A centred, full-width tip dialog with a message and confirm, cancel and close controls.
 * showConfirm, showCancel, messageRes and listener must be set before the view is created, because
 * onCreateView reads them only then. Every click dismisses the dialog, and only close and confirm
 * reach the listener.
 */
package timelapse;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.common.reflect.b_2;

public class TimelapseTipDialog extends DialogFragment implements View.OnClickListener {
   public TextView contentText;
   public TextView confirmButton;
   public TextView cancelButton;
   public ImageView closeIcon;
   public b_2 listener;
   public boolean showCancel = true;
   public boolean showConfirm = true;
   public int messageRes;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Dialog dialog = getDialog();
      if (dialog != null) {
         dialog.setCanceledOnTouchOutside(false);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(com.velronor.remote.R.color.transparent);
            // Clearing the decor padding along with the transparent background lets the layout
            // span the window from edge to edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to
            // the content.
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
         }
      }

      View view = inflater.inflate(com.velronor.remote.R.layout.dialog_timelapse_normal_tip, container, false);
      this.contentText = (TextView)view.findViewById(com.velronor.remote.R.id.dialog_cv_tv_content);
      this.confirmButton = (TextView)view.findViewById(com.velronor.remote.R.id.dialog_cv_tv_confirm);
      this.cancelButton = (TextView)view.findViewById(com.velronor.remote.R.id.dialog_cv_tv_cancel);
      this.closeIcon = (ImageView)view.findViewById(com.velronor.remote.R.id.dialog_cv_iv_close);
      this.confirmButton.setOnClickListener(this);
      this.cancelButton.setOnClickListener(this);
      this.closeIcon.setOnClickListener(this);
      if (!this.showConfirm) {
         this.confirmButton.setVisibility(View.GONE);
      }

      if (!this.showCancel) {
         this.cancelButton.setVisibility(View.GONE);
      }

      // messageRes must be a valid string resource id; the default of 0 is not one, and setText
      // throws on it.
      this.contentText.setText(this.messageRes);
      return view;
   }

   @Override
   public final void onClick(View v) {
      // Dismissal comes before the callback, so the listener runs once the dialog has begun
      // closing; cancel only dismisses.
      this.dismiss();
      // Close calls K() and confirm calls L(); with a null listener the click only dismisses.
      if (v == this.closeIcon) {
         if (this.listener != null) {
            this.listener.K();
         }
      } else if (v == this.confirmButton && this.listener != null) {
         this.listener.L();
      }

   }
}

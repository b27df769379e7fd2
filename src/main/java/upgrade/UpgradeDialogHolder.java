package upgrade;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the firmware-upgrade dialog: 0xff01 (upgrade started) shows it, 500
 * carries the progress in percent (obj), 900 (upgrade cancelled) closes it.
 */
public class UpgradeDialogHolder extends Handler {
    public static final int MSG_START = 0xff01;
    public static final int MSG_PROGRESS = 500;
    public static final int MSG_CANCEL = 900;

    public Dialog dialog;
    public int progress;

    public UpgradeDialogHolder(Dialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case MSG_PROGRESS:
                if (msg.obj instanceof Integer) {
                    progress = (Integer) msg.obj;
                    if (dialog instanceof ProgressDialog) {
                        ((ProgressDialog) dialog).setProgress(progress);
                    }
                }
                break;
            case MSG_CANCEL:
                dismiss();
                break;
            default:
                super.handleMessage(msg);
        }
    }

    /** Closes the dialog and drops pending updates. */
    public void dismiss() {
        removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

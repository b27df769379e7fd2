package app.dialog;

import android.content.Context;

import com.calvetec.hohempro.baselib.R;
import com.velronor.moudle.camera.view.MomentPlayView;

import app.bluetooth2.BleScannerHolder;
import app.util.AppHelper;
import report.ReportContext;

/**
 * Dialog callbacks of several screens; kind picks the role: 14 the "restore AI settings" confirmation of the
 * gimbal settings (sends the restore command when confirmed); with a MomentPlayView target, its "stop recording?"
 * dialog (confirm stops the running pattern). The shared instance shows upgrade failures.
 */
public final class DialogCallback implements DialogResultListener, ReportContext {
    private static volatile DialogCallback instance;

    public final int kind;
    public final Object target;

    public DialogCallback(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public DialogCallback(Object target) {
        this.kind = 0;
        this.target = target;
    }

    public static DialogCallback getInstance() {
        if (instance == null) {
            synchronized (DialogCallback.class) {
                if (instance == null) {
                    instance = new DialogCallback(0);
                }
            }
        }
        return instance;
    }

    /** Shows the upgrade failure text under the connected product's name. */
    public static void showFailDialog(Context context, String content) {
        UpgradeResultDialog dialog = new UpgradeResultDialog(context, R.style.dialog_comm_style, 1);
        dialog.show();
        dialog.titleView.setText(BleScannerHolder.instance.getProductName());
        dialog.messageView.setText(content);
    }

    @Override
    public void onResult(LandscapeDialog dialog, boolean confirmed) {
        dialog.dismiss();
        if (kind == 14 && confirmed) {
            byte[] command = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (byte) 18);
            BleScannerHolder.INSTANCE.write(command);
        } else if (confirmed && target instanceof MomentPlayView) {
            // The moment screen's "stop recording?" dialog: stop the running pattern.
            MomentPlayView view = (MomentPlayView) target;
            view.cancelPattern(view.patternType);
        }
    }
}

/*
 * Click handler for the three buttons of an ExportProgressDialog in mode 0. Kinds 0 and 1 (close
 * and cancel) only dismiss the dialog. Any other kind (the OK button) first finishes the
 * ActivityEditVideo reached through the dialog's host and then dismisses.
 */
package video.editor.support;

import android.view.View;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;

import app.dispatch3.TaskDispatcher;

public final class DialogButtonListener implements View.OnClickListener {

    public final int kind;
    public final ExportProgressDialog dialog;

    public DialogButtonListener(ExportProgressDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 :
                this.dialog.dismiss();
                return;
            case 1 :
                this.dialog.dismiss();
                return;
            // A null host skips finishing the activity, but the dialog is still dismissed.
            default:
                ExportProgressDialog dlg = this.dialog;

                // host must be a TaskDispatcher whose target is an ActivityEditVideo, or these
                // casts throw.
                TaskDispatcher callback = (TaskDispatcher) dlg.host;
                if (callback != null) {
                    ActivityEditVideo act =
                        (ActivityEditVideo) callback.target;
                    act.finish();
                }
                dlg.dismiss();
        }
    }
}

/*
 * Dialog with close, cancel and OK buttons whose layout and click handlers depend on mode. Mode 0
 * inflates dialog_cancel_export and wires DialogButtonListener with kinds 0, 1 and 2. Any other
 * mode inflates the base library's dialog_transcode and wires DialogButtonClickListener with the
 * same kinds. Both paths apply the shared dialog style last.
 */
package video.editor.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.FButton;

import app.dialog.DialogButtonClickListener;

public final class ExportProgressDialog extends Dialog {
    public final int mode;
    /**
     * Read by DialogButtonListener's OK branch, which casts it to TaskDispatcher and finishes its
     * ActivityEditVideo target. It must be null or of that shape in mode 0.
     */
    public Object host;
    public ImageView closeButton;
    public FButton okButton;
    public FButton cancelButton;

    public ExportProgressDialog(Context context, int style, int mode) {
        super(context, style);
        this.mode = mode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (this.mode) {
            case 0 :
                // The button views exist only after setContentView, so the findViewById calls must
                // follow it.
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_cancel_export);

                this.closeButton = (ImageView) this.findViewById(R.id.dtran_close);
                this.okButton = (FButton) this.findViewById(R.id.dtran_ok);
                this.cancelButton = (FButton) this.findViewById(R.id.dtran_cancel);

                // Kinds 0 (close) and 1 (cancel) only dismiss the dialog; kind 2 (OK) finishes the
                // host's activity and then dismisses.
                DialogButtonListener closeListener = new DialogButtonListener(this, 0);

                this.closeButton.setOnClickListener(closeListener);
                DialogButtonListener cancelListener = new DialogButtonListener(this, 1);

                this.cancelButton.setOnClickListener(cancelListener);
                DialogButtonListener okListener = new DialogButtonListener(this, 2);

                this.okButton.setOnClickListener(okListener);
                UiAudioHelper helper = UiAudioHelper.getInstance();
                UiAudioHelper.applyDialogStyle(this);
                return;
            default:
                super.onCreate(savedInstanceState);
                // This branch uses the base library's R class, so its layout and ids come from
                // that module's resources rather than the app's.
                setContentView(com.calvetec.hohempro.baselib.R.layout.dialog_transcode);

                this.closeButton = (ImageView) this.findViewById(com.calvetec.hohempro.baselib.R.id.dtran_close);
                this.okButton = (FButton) this.findViewById(com.calvetec.hohempro.baselib.R.id.dtran_ok);
                this.cancelButton = (FButton) this.findViewById(com.calvetec.hohempro.baselib.R.id.dtran_cancel);

                DialogButtonClickListener closeWrapper = new DialogButtonClickListener(this, 0);

                this.closeButton.setOnClickListener(closeWrapper);
                DialogButtonClickListener cancelWrapper = new DialogButtonClickListener(this, 1);

                this.cancelButton.setOnClickListener(cancelWrapper);
                DialogButtonClickListener okWrapper = new DialogButtonClickListener(this, 2);

                this.okButton.setOnClickListener(okWrapper);
                UiAudioHelper.getInstance();
                UiAudioHelper.applyDialogStyle(this);
        }
    }
}

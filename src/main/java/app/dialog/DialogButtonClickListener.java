package app.dialog;

import android.view.View;

import app.gallery.GalleryFragment;
import appcore.MultiTypeListener;
import video.editor.support.ExportProgressDialog;

/**
 * Buttons of the transcode prompt: close (0) and cancel (1) dismiss it; OK (2) dismisses it, shows the
 * gallery's transcoding dialog and starts transcoding the queued media of the gallery that opened it.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final ExportProgressDialog dialog;
    public final int kind;

    public DialogButtonClickListener(ExportProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                MultiTypeListener host = (MultiTypeListener) dialog.host;
                if (host != null) {
                    GalleryFragment fragment = (GalleryFragment) host.value;
                    fragment.transcodingDialog = new CircleProgressDialog(fragment.requireActivity());
                    fragment.transcodingDialog.show();
                    fragment.convertNextItem();
                }
        }
    }
}

/*
 * Cancel handler for the gallery delete dialog: it only dismisses the dialog, so the item and the
 * preview list stay unchanged.
 */
package app.gallery;

import android.content.DialogInterface;

import com.velronor.moudle.photo.ui.GalleryPreviewActivity;

public final class DismissClickListener
        implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        int j = GalleryPreviewActivity.DEFAULT_POSITION;
        dialoginterface.dismiss();
    }
}

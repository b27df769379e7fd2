/*
 * Confirm handler of the single-item delete dialog in the gallery preview. It removes the item
 * through GalleryPresenter and, once the file is gone from disk, drops that page from the preview
 * list and its adapter.
 */
package app.gallery;

import android.content.DialogInterface;

import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;

import app.media2.GalleryPresenter;

import java.io.File;
import java.util.Collections;

public final class DeleteConfirmListener
        implements DialogInterface.OnClickListener
{
    public final GalleryPreviewActivity activity;
    public final GalleryItem item;
    public final int position;

    public DeleteConfirmListener(GalleryPreviewActivity gallerypreviewactivity, GalleryItem galleryitem, int i)
    {
        activity = gallerypreviewactivity;
        item = galleryitem;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        GalleryItem galleryitem = item;
        i = position;
        int j = GalleryPreviewActivity.DEFAULT_POSITION;
        GalleryPreviewActivity gallerypreviewactivity = activity;

        try {
            // In quick-playback mode the preview is finished first, but the removal below still
            // runs on the same activity.
            if (gallerypreviewactivity.quickPlaybackMode)
            {
                gallerypreviewactivity.finish();
            }
            GalleryPresenter.removeGalleryItems(gallerypreviewactivity, Collections.singletonList(galleryitem));
            // The page leaves the list and adapter only when the file no longer exists, so a
            // failed removal leaves the preview unchanged.
            if (!(new File(galleryitem.path)).exists() && !(new File(galleryitem.path)).exists() && gallerypreviewactivity.adapter != null)
            {
                gallerypreviewactivity.adapter.notifyItemRemoved(i);
                gallerypreviewactivity.items.remove(i);
            }

        } catch (Exception obj) {
            obj.printStackTrace();
        }
    }
}

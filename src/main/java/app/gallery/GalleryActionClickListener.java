/*
 * Performs one preview-screen action on a GalleryPreviewActivity, chosen by the code given at
 * construction: 0 closes the screen, 1 shares the current item, 2 toggles the info panel, and any
 * other code deletes the current item. Each branch uses the current ViewPager page as an index
 * into the activity's items list. Deletion asks for confirmation in a dialog below API 30 and goes
 * straight to GalleryPresenter from API 30 on.
 */
package app.gallery;

import android.util.Log;
import android.view.View;

import app.dialog.GalleryAction;
import app.media2.CollectionUtils;
import app.media2.GalleryPresenter;

import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryPhotoItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;

import java.util.Collections;

public final class GalleryActionClickListener
        implements GalleryAction
{
    public final int action;
    public final GalleryPreviewActivity activity;

    public GalleryActionClickListener(GalleryPreviewActivity gallerypreviewactivity, int i)
    {
        action = i;
        activity = gallerypreviewactivity;
    }

    @Override
    public final void onBack()
    {
        GalleryPreviewActivity gallerypreviewactivity = activity;
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (gallerypreviewactivity.items == null || gallerypreviewactivity.items.isEmpty()) {
                        Log.w("GalleryPreviewActivity", "onBottomRightImageClick: empty item list!");
                        return;
                    }
                    i = gallerypreviewactivity.viewPager.getCurrentItem();
                    // A page index past the end of the list returns without deleting anything or
                    // hiding the panel.
                    if (i < gallerypreviewactivity.items.size()) {
                        GalleryItem galleryitem = (GalleryItem)gallerypreviewactivity.items.get(i);
                        // Below API 30 the user confirms in the dialog; Confirm runs
                        // DeleteConfirmListener with this item and its page index, and Cancel only
                        // dismisses.
                        if (android.os.Build.VERSION.SDK_INT < 30) {
                            GalleryDeleteDialog.createDeleteDialog(gallerypreviewactivity, Collections.singletonList(galleryitem)).setPositiveButton(com.velronor.moudle.photo.R.string.HH_Public_Confirm, new DeleteConfirmListener(gallerypreviewactivity, galleryitem, i)).setNegativeButton(com.velronor.moudle.photo.R.string.HH_Public_Cancel, new DismissClickListener()).show();
                        } else
                        {
                            // From API 30 removal is requested at once, with no dialog here;
                            // failures are only printed.
                            try
                            {
                                GalleryPresenter.removeGalleryItems(gallerypreviewactivity, Collections.singletonList(galleryitem));
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                        }
                        // The info panel is hidden after either branch, even while the dialog is
                        // still open.
                        gallerypreviewactivity.hideInfoPanel();
                        return;
                    }
                } else
                if (gallerypreviewactivity.infoContainer != null)
                {
                    // Action 2 toggles the panel: a visible panel is hidden, otherwise it is
                    // refreshed for the current item and shown. A null panel makes action 2 do
                    // nothing.
                    if (gallerypreviewactivity.infoContainer.getVisibility() == View.VISIBLE)
                    {
                        gallerypreviewactivity.infoContainer.setVisibility(View.GONE);
                        return;
                    }
                    gallerypreviewactivity.viewPager.getCurrentItem();
                    // Details are refreshed only when the page indexes an existing item; the panel
                    // becomes visible either way.
                    if (gallerypreviewactivity.items != null && !gallerypreviewactivity.items.isEmpty() && gallerypreviewactivity.viewPager.getCurrentItem() < gallerypreviewactivity.items.size())
                    {
                        gallerypreviewactivity.showItemInfo((GalleryItem)gallerypreviewactivity.items.get(gallerypreviewactivity.viewPager.getCurrentItem()));
                    }
                    gallerypreviewactivity.infoContainer.setVisibility(View.VISIBLE);
                    return;
                }
            } else
            {
                if (gallerypreviewactivity.items == null || gallerypreviewactivity.items.isEmpty()) {
                    Log.w("GalleryPreviewActivity", "onTopRightImage: empty item list!");
                    return;
                }
                int j = gallerypreviewactivity.viewPager.getCurrentItem();
                if (j >= 0)
                {
                    GalleryItem galleryitem1 = (GalleryItem)gallerypreviewactivity.items.get(j);
                    if (galleryitem1 instanceof GalleryPhotoItem)
                    {
                        CollectionUtils.shareItem(gallerypreviewactivity, "image/*", galleryitem1);
                        return;
                    }
                    if (galleryitem1 instanceof GalleryVideoItem)
                    {
                        CollectionUtils.shareItem(gallerypreviewactivity, "video/*", galleryitem1);
                        return;
                    }
                }
            }
        } else
        {
            gallerypreviewactivity.finish();
        }
    }
}

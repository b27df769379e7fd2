/*
 * Dialog button handler that deletes the chosen gallery items and then refreshes the grid. It asks
 * GalleryPresenter to remove the items. Then, for each item whose file is now gone, it removes
 * that item from the adapter list and broadcasts a media scan for its path. Afterwards it always
 * turns off edit mode and redraws the adapter.
 */
package app.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.media2.GalleryPresenter;

import com.velronor.moudle.photo.bean.GalleryItem;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    public final GalleryFragment fragment;
    public final LinkedList selectedItems;

    public DeleteConfirmListener2(GalleryFragment galleryFragment, LinkedList linkedList) {
        this.fragment = galleryFragment;
        this.selectedItems = linkedList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        List<GalleryItem> list = this.selectedItems;
        GalleryFragment galleryFragment = this.fragment;
        try {
            GalleryPresenter.removeGalleryItems(galleryFragment.requireActivity(), list);
            for (GalleryItem galleryItem : list) {
                File file = new File(galleryItem.path);
                // Only items whose files no longer exist are dropped from the list, so an item
                // whose removal failed stays visible.
                if (!file.exists()) {
                    galleryFragment.adapterItems.remove(galleryItem);
                    // The scan broadcast for a missing file lets the media store drop its entry
                    // for that path.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    galleryFragment.requireContext().sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        galleryFragment.galleryAdapter.setSelectionMode(false);
        galleryFragment.galleryAdapter.notifyDataSetChanged();
    }
}

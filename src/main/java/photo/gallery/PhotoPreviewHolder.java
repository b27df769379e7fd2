/*
 * Holds one image preview cell and passes taps on the whole cell to cb, together with the holder's
 * absolute adapter position; taps are ignored while cb is unset.
 */
package photo.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.photo.adapter.GalleryPreviewAdapter;

import com.velronor.moudle.photo.R;

public final class PhotoPreviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final static int DEFAULT_TYPE = 0;

    public final ImageView previewView;

    public GalleryPreviewAdapter cb;

    public PhotoPreviewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        previewView = (ImageView) itemView.findViewById(R.id.item_gallery_photo_preview_iv);
    }

    @Override
    public final void onClick(View v) {
        if (cb != null) {
            // The position is RecyclerView.NO_POSITION (-1) if the item was removed before the tap
            // arrived.
            cb.onItemClick(this, itemView, getAbsoluteAdapterPosition());
        }
    }
}

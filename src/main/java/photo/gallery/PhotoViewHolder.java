/*
 * Holds one photo cell. It finds the preview, selection frame and check mark, passes taps and long
 * presses with the cell's adapter position to two optional callbacks, and shows or hides the
 * selection state on request.
 */
package photo.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;

import app.photo.adapter.GalleryAdapter;

public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public GalleryAdapter clickListener;
    public GalleryAdapter longClickListener;
    public final ImageView previewImage;
    public final View selectorView;
    public final ImageView checkBox;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        previewImage = itemView.findViewById(R.id.item_gallery_iv_picture_preview);
        selectorView = itemView.findViewById(R.id.item_gallery_v_photo_selector);
        // Clipping to the outline makes the preview follow the shape of its view's outline.
        previewImage.setClipToOutline(true);
        checkBox = itemView.findViewById(R.id.item_gallery_iv_picture_checkBox);
    }

    public final void setChecked(boolean checked) {
        // A layout without a check mark skips selection display entirely, so the frame is never
        // touched either.
        if (checkBox == null) {
            return;
        }
        // Checked shows both the check and the frame with the stroked shape; unchecked hides both
        // and switches the frame to the plain shape.
        if (checked) {
            checkBox.setVisibility(View.VISIBLE);
            selectorView.setVisibility(View.VISIBLE);
            selectorView.setBackgroundResource(R.drawable.shape_gallery_round_transparent_stroke);
        } else {
            checkBox.setVisibility(View.GONE);
            selectorView.setVisibility(View.GONE);
            selectorView.setBackgroundResource(R.drawable.shape_gallery_round_transparent);
        }
    }

    @Override
    public final void onClick(View view) {
        if (clickListener != null) {
            // The position can be RecyclerView.NO_POSITION when the holder is not bound to an
            // adapter item at the moment of the tap.
            clickListener.onItemClick(this, view, getAbsoluteAdapterPosition());
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(this, view, getAbsoluteAdapterPosition());
        }
        // Returning true consumes the long press, so no ordinary click follows it, even when no
        // long-click listener is set.
        return true;
    }

}

/*
 * Holds one video grid cell. The constructor registers the holder as click and long-click listener
 * on itemView and looks up its preview, selector, checkbox, rotation and duration views. Taps and
 * long presses go to GalleryAdapter with the absolute adapter position, and setSelectionMode shows
 * or hides the selection overlay.
 */
package photo.gallery;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.photo.adapter.GalleryAdapter;

import com.velronor.moudle.photo.R;

public final class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView previewView;

    public final View selectorView;

    public final ImageView checkBox;

    public final ImageView rotationView;

    public final TextView durationView;

    public boolean selectable = true;
    public GalleryAdapter clickListener;

    public GalleryAdapter longClickListener;

    public VideoItemHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        previewView = itemView.findViewById(R.id.item_gallery_iv_video_preview);
        selectorView = itemView.findViewById(R.id.item_gallery_v_video_selector);
        checkBox = itemView.findViewById(R.id.item_gallery_iv_video_checkBox);
        rotationView = itemView.findViewById(R.id.item_gallery_iv_video_rotation);
        durationView = itemView.findViewById(R.id.item_gallery_tv_duration);
    }

    public final void setSelectionMode(boolean selectionActive) {
        // Layouts without a checkbox make this a no-op; a layout that has one must also have
        // selectorView, which is used without its own check.
        if (checkBox == null) return;
        if (selectionActive) {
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
    public final void onClick(View v) {
        // Any Throwable from the adapter is logged and swallowed, so a failing handler loses the
        // tap instead of ending the app.
        try {
            if (clickListener != null)
                clickListener.onItemClick(this, v, getAbsoluteAdapterPosition());
        } catch (Throwable thr) {
            Log.e("TAG", "onClick: ", thr);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        try {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(this, v, getAbsoluteAdapterPosition());
                return true;
            }
        } catch (Throwable thr) {
            Log.e("TAG", "onLongClick: ", thr);
        }
        // Every path returns true, including no listener or a caught error, so each long press is
        // consumed and the view does not also fire onClick when the finger lifts.
        return true;
    }
}

/*
 * Holds the thumbnail ImageView, looked up once from the item view, so binding code can reach it
 * without repeated lookups.
 */
package app.photo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public ImageViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_image);
    }
}

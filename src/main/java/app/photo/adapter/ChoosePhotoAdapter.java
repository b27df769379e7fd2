/*
 * Shows a grid of photo thumbnails: onCreateViewHolder inflates item_choose_photo into an
 * ImageViewHolder, and onBindViewHolder has GlideUtils load the file of the PhotoItem at that
 * position into its thumbnail.
 */
package app.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.calvetec.hohempro.baselib.utils.GlideUtils;

import java.util.ArrayList;

public final class ChoosePhotoAdapter extends RecyclerView.Adapter {
    /**
     * A raw list whose entries must be PhotoItem objects. It must be non-null whenever
     * getItemCount or onBindViewHolder runs.
     */
    public ArrayList photos;

    @Override
    public final int getItemCount() {
        return photos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        GlideUtils.getInstance().displayFile(imageViewHolder.thumbnail, ((PhotoItem) photos.get(i)).path);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_photo, viewGroup, false);
        return new ImageViewHolder(view);
    }
}

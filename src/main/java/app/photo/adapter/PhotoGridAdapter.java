/*
 * Lists a flat List of PhotoItems in item_holder_month rows, each bound through PhotoEmptyHolder,
 * and offers itself to fast scrolling as a LabelProvider.
 */
package app.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;

import app.fastscroll.LabelProvider;
import photo.gallery.ClickListener;
import app.photo.selection.PhotoSelector;
import app.media2.CollectionUtils;
import app.photo2.PhotoEmptyHolder;

import java.util.List;

public final class PhotoGridAdapter extends RecyclerView.Adapter implements LabelProvider {
    public androidx.appcompat.app.l_2 clickListener;
    public ClickListener longClickListener;
    public PhotoSelector monthProvider;
    public List photos;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Returns 0 when CollectionUtils.isEmpty accepts the list, so size is only read from a
        // non-empty list.
        return CollectionUtils.isEmpty(this.photos) ? 0 : this.photos.size();
    }

    @Override // app.fastscroll.LabelProvider
    public final String getLabel(int i) {
        return null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((PhotoEmptyHolder) viewHolder).bind((PhotoItem) this.photos.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_holder_month, viewGroup, false);
        // Both listeners are read when each row is created, so they must be set before the list
        // first lays out; rows made earlier keep the listeners they were given.
        viewInflate.setOnLongClickListener(this.longClickListener);
        viewInflate.setOnClickListener(this.clickListener);
        return new PhotoEmptyHolder(viewInflate);
    }
}

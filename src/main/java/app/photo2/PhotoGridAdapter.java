/*
 * Feeds a month's photo list into a GridView, with one PhotoItemHolder per cell. Cells are
 * recycled through the view tag, and each bound cell receives its PhotoItem. All cells share the
 * owning MonthViewHolder's click dispatcher.
 */
package app.photo2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velronor.moudle.photo.bean.PhotoItem;

import java.util.List;

import app.media2.CollectionUtils;
import app.photo.list.ClickDispatcher;

public final class PhotoGridAdapter extends BaseAdapter {

    public final MonthViewHolder monthHolder;
    /**
     * May be null; getCount then reports 0.
     */
    public List<PhotoItem> items;

    public PhotoGridAdapter(MonthViewHolder monthViewHolder) {
        this.monthHolder = monthViewHolder;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null or range check, so it relies on the grid asking only for positions below
        // getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoItemHolder itemHolder;
        if (convertView == null) {
            itemHolder = new PhotoItemHolder(parent.getContext());
            ((View) itemHolder.lock).setTag(itemHolder);
        } else {
            // A recycled view is one this adapter returned earlier, so its tag holds the
            // PhotoItemHolder stored when the view was created.
            itemHolder = (PhotoItemHolder) convertView.getTag();
        }
        itemHolder.attachCallback(items.get(position));
        ClickDispatcher listener = monthHolder.clickListener;
        View itemView = (View) itemHolder.lock;
        // Set on every bind, recycled views included, so each cell carries the shared dispatcher.
        itemView.setOnClickListener(listener);
        return itemView;
    }

}

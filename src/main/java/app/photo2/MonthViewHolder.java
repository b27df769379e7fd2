/*
 * A row for one month, pairing a label with a photo grid whose PhotoGridAdapter points back to
 * this holder.
 */
package app.photo2;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;

import app.media4.Adapter;
import app.photo.list.ClickDispatcher;

/**
 * 显示照片日历
 */
public final class MonthViewHolder extends RecyclerView.ViewHolder {

    public Adapter monthData;
    /**
     * Initialised before the constructor body runs, so it already exists when PhotoGridAdapter is
     * created; the adapter attaches this one dispatcher to every cell.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(this, 1);
    public final TextView monthLabel;
    public final GridView photoGrid;
    public final PhotoGridAdapter photoAdapter;

    public MonthViewHolder(View view) {
        super(view);
        monthLabel = view.findViewById(R.id.tv_month);
        photoGrid = view.findViewById(R.id.gv_photos);
        photoAdapter = new PhotoGridAdapter(this);
        photoGrid.setAdapter(photoAdapter);
    }

}

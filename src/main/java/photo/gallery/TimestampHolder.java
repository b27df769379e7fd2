/*
 * Holds a timestamp header cell and exposes its TextView. As a listener it consumes every long
 * press by returning true and does nothing on a click.
 */
package photo.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;

public final class TimestampHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final TextView timestampView;

    public TimestampHolder(View itemView) {
        super(itemView);
        timestampView = itemView.findViewById(R.id.item_gallery_tv_timestamp);
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }

    @Override
    public final void onClick(View v) {

    }
}

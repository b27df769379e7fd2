/*
 * Holds a top-bar row for TopHomeAdapter2. On a tap it reports the position to the adapter's
 * ItemActionListener, calling onItemSelected and then onItemDismissed.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.TopHomeInfo;

public final class TopHomeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TopHomeAdapter2 adapter;
    public final RelativeLayout container;
    public final ImageView icon;

    public TopHomeItemViewHolder(TopHomeAdapter2 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        icon = itemView.findViewById(R.id.ic_item_home_top);
        container = itemView.findViewById(R.id.rl_item_home_top);

        // Only the container gets this listener.
        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int position = getAdapterPosition();
        // -1 means the row is being removed or an update is pending, so that tap is ignored.
        if (position >= 0) {
            ItemActionListener listener = adapter.listener;
            TopHomeInfo info = (TopHomeInfo) adapter.items.get(position);
            listener.onItemSelected(position);
            adapter.listener.onItemDismissed(position);
        }
    }
}

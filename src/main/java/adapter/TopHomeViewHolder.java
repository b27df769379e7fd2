/*
 * Holds one TopHomeAdapter row and forwards taps to the adapter's TopHomeListener. TopHomeAdapter
 * reaches container and icon through these public fields when binding and repainting.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;

public final class TopHomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TopHomeAdapter adapter;
    public final RelativeLayout container;
    public final ImageView icon;

    public TopHomeViewHolder(TopHomeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        icon = itemView.findViewById(R.id.ic_item_home_top);
        container = itemView.findViewById(R.id.rl_item_home_top);

        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int position = getAdapterPosition();
        // -1 means the row is being removed or an update is pending. Otherwise the entry passed to
        // the listener is read at the same position as the one reported.
        if (position >= 0) {
            adapter.container.onItemSelected(position);
            adapter.container.onItemClicked(position, adapter.items.get(position));
        }
    }
}

package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.BilocationCountInfo;
import com.velronor.moudle.camera.view.BilocationView;

import java.util.ArrayList;
import logging.PlatformAdapter;

/**
 * Adapter for displaying bilocation count items in a RecyclerView.
 */
public final class BilocationCountAdapter extends RecyclerView.Adapter {
    /**
     * This may be null, and BilocationViewHolder then ignores clicks.
     */
    public BilocationView bilocationView;
    public ArrayList items;
    /**
     * Overwritten by every onCreateViewHolder call, so only the last inflated item is kept.
     */
    public View rootView;

    /**
     * Get the total number of items in this adapter.
     *
     * @return The total number of items.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Bind data to a ViewHolder at the specified position.
     *
     * @param viewHolder The ViewHolder to bind data to.
     * @param i The position of the item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BilocationViewHolder bilocationViewHolder = (BilocationViewHolder) viewHolder;
        BilocationCountInfo bilocationCountInfo = (BilocationCountInfo) this.items.get(i);
        // The int is turned into text first, because setText(int) would treat it as a string
        // resource id.
        StringBuilder sb = new StringBuilder();
        sb.append(bilocationCountInfo.getTotal());
        bilocationViewHolder.numberText.setText(sb.toString());
        PlatformAdapter.getInstance();

        // The checked flag of BilocationCountInfo is not read here, so every item binds with the
        // same colour.
        int colorId = R.color.default_track_color;

        bilocationViewHolder.numberText.setTextColor(
                bilocationViewHolder.itemView.getContext().getResources().getColor(colorId)
        );
    }

    /**
     * Create a new ViewHolder for items in the RecyclerView.
     *
     * @param viewGroup The parent ViewGroup.
     * @param i The view type.
     * @return A new ViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bilocation_count, viewGroup, false);
        return new BilocationViewHolder(this, this.rootView);
    }
}

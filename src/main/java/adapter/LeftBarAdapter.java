/*
 * Lists side-bar buttons from LeftBarInfo entries. The owner sets items, leftBarLayout, itemHeight
 * and rotation, and LeftBarViewHolder handles taps. Binding sizes each row to itemHeight and
 * applies the entry's visibility. Visible rows then get the selected or normal icon, turned by
 * rotation.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.LeftBarInfo;
import com.velronor.moudle.camera.view.LeftBarLayout;

import java.util.ArrayList;

public final class LeftBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LeftBarLayout leftBarLayout;
    public ArrayList<LeftBarInfo> items;

    public int itemHeight;
    public int rotation;

    @Override
    public final int getItemCount() {
        // items must be set before the list is attached, or this throws.
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so RecyclerView never
        // reuses a holder from one position at another.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof LeftBarViewHolder) {
            LeftBarViewHolder holder = (LeftBarViewHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度充满父布局
            // itemHeight defaults to 0 unless the owner sets it, which would make every row zero
            // high.
            layoutParams.height = itemHeight;
            holder.container.setLayoutParams(layoutParams);

            LeftBarInfo item = items.get(position);

            holder.container.setVisibility(item.getVisibility());

            // 0 is View.VISIBLE. Hidden rows keep whatever icon they had, since only visible rows
            // are repainted.
            if (item.getVisibility() == 0) {
                if (item.isSelected()) {
                    holder.icon.setImageResource(item.getSelectedIcon());
                } else {
                    holder.icon.setImageResource(item.getNormalIcon());
                }

                // rotation is in degrees; for example, 90 turns the icon a quarter turn clockwise.
                // A new value takes effect only on the next bind.
                holder.icon.setRotation(rotation);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new LeftBarViewHolder(this, LayoutInflater.from(container.getContext()).inflate(R.layout.item_left_bar, container, false));
    }
}

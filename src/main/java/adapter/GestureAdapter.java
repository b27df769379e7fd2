/*
 * Shows a fixed list of three gestures, each an icon and a description string. No data list backs
 * it; the row position alone picks the content. onCreateViewHolder fills the holder's public view
 * fields before binding uses them.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;

public final class GestureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public final int getItemCount() {
        // The count is fixed at three. A fourth row would bind with no icon or text, since the
        // switch has no default.
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GestureViewHolder holder = (GestureViewHolder) viewHolder;
        switch (position) {
            case 0:
                holder.icon.setImageResource(R.drawable.gesture_scissor);
                holder.description.setText(R.string.HH_Camera_Gesture_Yeah_Describe);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.gesture_ok);
                holder.description.setText(R.string.HH_Camera_Gesture_OK_Describe);
                break;
            case 2:
                holder.icon.setImageResource(R.mipmap.gesture_five);
                holder.description.setText(R.string.HH_Camera_Gesture_Palm_Describe);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row views are looked up here rather than in GestureViewHolder's constructor, so any
        // other code that creates the holder must set icon and description itself.
        GestureViewHolder holder = new GestureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gesture_rotate, parent, false));
        holder.icon = holder.itemView.findViewById(R.id.iv_item_gesture);
        holder.description = holder.itemView.findViewById(R.id.tv_item_gesture);
        return holder;
    }
}

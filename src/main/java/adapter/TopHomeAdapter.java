/*
 * Builds its own five-entry top bar. Each entry holds two icon resources and an index, and starts
 * unselected. Each row's height is the screen height split evenly among the entries. Taps go
 * through TopHomeViewHolder to the TopHomeListener passed in. setRecognitionState and updateState
 * change an entry's selected flag and ask for a rebind. The attached RecyclerView is kept so
 * setRecognitionState can also repaint the visible row at once.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.Logger2;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.TopHomeInfo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.ArrayList;

public final class TopHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<TopHomeInfo> items;
    public final TopHomeListener container;

    /**
     * The constructor overwrites this default.
     */
    public int itemHeight = 10;
    public int rotation = 0;
    public RecyclerView recyclerView = null;

    /**
     * container is the TopHomeListener told of clicks on the entries.
     */
    public TopHomeAdapter(Context context, TopHomeListener container) {
        this.items = new ArrayList<>();

        items.clear();
        items.add(new TopHomeInfo(R.mipmap.ic_camera_home, R.mipmap.ic_camera_home, 0, false));
        items.add(new TopHomeInfo(R.mipmap.ic_record_switch_camera, R.mipmap.ic_record_switch_camera, 1, false));
        items.add(new TopHomeInfo(R.mipmap.icon_px_fps_pressed, R.mipmap.icon_30fps_1080_normal, 2, false));
        items.add(new TopHomeInfo(R.mipmap.ic_recognition_normal, R.mipmap.ic_recognition_pressed, 3, false));
        items.add(new TopHomeInfo(R.mipmap.ic_camera_more, R.mipmap.ic_camera_more, 4, false));

        // Example: a screen height of 2400 over 5 entries gives rows of 480. The division is
        // integer, so 2404 also gives 480. The divisor is counted after the five adds, so adding
        // an entry shrinks every row.
        itemHeight = UiAudioHelper.getInstance().getScreenHeight(context) / items.size();

        this.container = container;
    }

    /**
     * Changes only the entry at index 3 and returns without change when the list has 3 or fewer
     * entries. isOpen is stored as that entry's selected icon when state is true, and as its
     * normal icon otherwise. The selected flag follows state.
     */
    public final void setRecognitionState(int isOpen, boolean state) {
        int length = items.size();
        if (3 >= length) {
            return;
        } else {
            TopHomeInfo info = items.get(3);
            info.setSelected(state);
            if (state) {
                info.setSelectedIcon(isOpen);
                synchronized (Logger2.class) {}
            } else {
                info.setNormalIcon(isOpen);
                Logger2.flush();
            }
            items.set(3, info);
            items.size();
            info.toString();
            Logger2.flush();
            // Repaints at once when attached and the row has a live holder.
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
            // the instanceof check then fails. notifyItemChanged below still schedules a normal
            // rebind.
            if (recyclerView != null) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(3);
                if (holder instanceof TopHomeViewHolder) {
                    TopHomeViewHolder topHolder = (TopHomeViewHolder) holder;
                    if (info.isSelected()) {
                        topHolder.icon.setImageResource(info.getSelectedIcon());
                    } else {
                        topHolder.icon.setImageResource(info.getNormalIcon());
                    }
                    topHolder.icon.setRotation(rotation);
                }
            }
            notifyItemChanged(3);
        }
    }

    /** Shows the item at position unselected again (2: the example video was hidden). */
    public final void updateState(int position) {
        // There is no bounds check, so a position outside 0 to 4 throws IndexOutOfBoundsException.
        items.get(position).setSelected(false);
        notifyItemChanged(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Kept so setRecognitionState can find the live holder. It is cleared again on detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each row gets its own view type, so holders are never reused across positions.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        androidx.recyclerview.widget.o_2.i(position, "onBindViewHolder: ", "Adapter");

        if (viewHolder instanceof TopHomeViewHolder) {
            TopHomeViewHolder holder = (TopHomeViewHolder) viewHolder;

            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度充满父布局
            layoutParams.height = itemHeight;
            holder.container.setLayoutParams(layoutParams);

            TopHomeInfo item = items.get(position);

            if (item.isSelected()) {
                holder.icon.setImageResource(item.getSelectedIcon());
            } else {
                holder.icon.setImageResource(item.getNormalIcon());
            }

            // Changing the rotation field alone does not turn icons already shown. They pick it up
            // on the next bind.
            holder.icon.setRotation(rotation);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return new TopHomeViewHolder(this, LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_top, container, false));
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Once detached, setRecognitionState only marks the row changed and no longer touches
        // holders of the old RecyclerView.
        this.recyclerView = null;
    }
}

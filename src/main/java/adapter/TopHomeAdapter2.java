/*
 * Shows three fixed top-bar icons in a RecyclerView and sizes each row from the screen height. The
 * constructor fills the list and derives two row heights; onBindViewHolder gives position 1
 * expandedHeight and every other row expandedWidth, picks the selected or normal icon and applies
 * the shared rotation. toggleItem flips one entry's selection and rebinds the whole list. The
 * listener is kept for TopHomeItemViewHolder, which is created with this adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.TopHomeInfo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.ArrayList;

public final class TopHomeAdapter2 extends RecyclerView.Adapter {

    /**
     * Holds exactly three entries after the constructor, so toggleItem accepts indices 0 to 2.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Despite the name, used as the row height of every position except 1.
     */
    public int expandedWidth;
    public int expandedHeight;

    /**
     * Applied to each icon on bind, so a new value shows only after the rows are rebound.
     */
    public int rotation;

    public final ItemActionListener listener;

    public TopHomeAdapter2(final Context context, ItemActionListener listener) {
        expandedWidth = 10;
        expandedHeight = 10;
        rotation = 0;

        items.clear();
        items.add(new TopHomeInfo(R.mipmap.ic_camera_home, R.mipmap.ic_camera_home, 0, false));
        items.add(new TopHomeInfo(R.mipmap.ic_record_switch_camera, R.mipmap.ic_record_switch_camera, 1, false));
        items.add(new TopHomeInfo(R.mipmap.icon_tech_video_checked, R.mipmap.icon_tech_video_normal, 2, false));
        this.listener = listener;

        UiAudioHelper.getInstance()
                .getClass();
        // The screen height is split evenly among the three items; e.g. 1920 px gives 640 px each,
        // and if 35 dp converts to 105 px then expandedWidth is 640 - 105 = 535 and expandedHeight
        // is 640 + 210 = 850.
        int itemWidth = UiAudioHelper.getScreenHeight(context) / items.size();
        UiAudioHelper.getInstance()
                .getClass();
        this.expandedWidth = (itemWidth - UiAudioHelper.dpToPxFloat(context, 35.0F));
        UiAudioHelper.getInstance()
                .getClass();
        this.expandedHeight = itemWidth + UiAudioHelper.dpToPxFloat(context, 35.0F) * 2;
    }

    public final void toggleItem(int index) {
        TopHomeInfo info = (TopHomeInfo) this.items.get(index);
        // s2 is 0 when the entry was selected and 1 otherwise, so s2 != 0 is the inverse of the
        // current state.
        int s2 = ((TopHomeInfo) this.items.get(index)).isSelected() ? 0 : 1;
        info.setSelected(s2 != 0);
        // Rebinds every row, not just the toggled one.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopHomeItemViewHolder) {
            TopHomeItemViewHolder vh = (TopHomeItemViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = vh.container.getLayoutParams();
            // -1 is MATCH_PARENT, so each row fills the parent's width and only its height varies.
            layoutParams.width = -1;
            layoutParams.height = position == 1 ? this.expandedHeight : this.expandedWidth;
            vh.container.setLayoutParams(layoutParams);
            TopHomeInfo info = (TopHomeInfo) this.items.get(position);
            if (info.isSelected()) {
                vh.icon.setImageResource(info.getSelectedIcon());
            } else {
                vh.icon.setImageResource(info.getNormalIcon());
            }
            vh.icon.setRotation(rotation);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top, parent, false);
        return (new TopHomeItemViewHolder(this, itemView));
    }
}

/*
 * Lists resolution choices from ResolutionInfo entries for ResolutionFpsView. The owner sets items
 * and fpsView, and ScreenPhoneViewHolder turns a tap into a resolution change. Binding collapses
 * rows whose entry is not visible. The remaining rows are styled by checked state, the same way
 * the frame-rate list is.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.ResolutionInfo;
import com.velronor.moudle.camera.view.ResolutionFpsView;

import java.util.ArrayList;

public final class ScreenPhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ResolutionInfo> items;
    public ResolutionFpsView fpsView;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResolutionInfo infoResolution = items.get(position);
        ScreenPhoneViewHolder holder = (ScreenPhoneViewHolder) viewHolder;

        Context context = holder.itemView.getContext();

        holder.title.setText(infoResolution.getName());

        // A hidden row is still counted by getItemCount. GONE makes it take no space, where
        // INVISIBLE would leave a gap.
        if (infoResolution.isVisible()) {
            holder.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            holder.phoneLayout.setVisibility(View.GONE);
        }
        // Both branches set drawable, alpha and colour because recycled holders keep the last
        // row's styling.
        if (infoResolution.isChecked()) {
            holder.background.setBackgroundResource(R.drawable.bg_screen_phone_item_pressed);
            holder.background.setAlpha(0.5f);
            holder.title.setTextColor(context.getColor(R.color.colorTheme));
        } else {
            holder.background.setBackgroundResource(R.drawable.bg_screen_phone_item_normal);
            holder.background.setAlpha(0.5f);
            holder.title.setTextColor(context.getColor(R.color.color_FFFFFF));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScreenPhoneViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_screen_phone_item, parent, false));
    }
}

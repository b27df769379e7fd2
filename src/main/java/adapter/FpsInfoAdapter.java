/*
 * Lists the frame-rate choices for ResolutionFpsView. The owner must set items and fpsView before
 * the list is attached. FpsInfoViewHolder handles each row's tap and reads both fields back
 * through its adapter reference. Binding only restyles a row from its FpsInfo's checked flag.
 * Nothing here changes that flag, so the owner must update items and refresh the list to move the
 * highlight.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.FpsInfo;
import com.velronor.moudle.camera.view.ResolutionFpsView;

import java.util.ArrayList;

public final class FpsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<FpsInfo> items;
    public ResolutionFpsView fpsView;

    @Override
    public final int getItemCount() {
        // items must be non-null by the time RecyclerView asks for the count, or this throws.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FpsInfo fpsInfo = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates FpsInfoViewHolder.
        FpsInfoViewHolder holder = (FpsInfoViewHolder) viewHolder;

        Context context = holder.itemView.getContext();

        holder.title.setText(fpsInfo.getName());


        a4_2.n("FpsInfoAdapter", "onBindViewHolder: fpsInfo = " + fpsInfo);
        // Holders are recycled, so every bind sets the drawable, alpha and text colour. Both
        // branches use alpha 0.5 and differ only in drawable and colour.
        if (fpsInfo.isChecked()) {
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
        return new FpsInfoViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_screen_phone_item, parent, false));
    }
}

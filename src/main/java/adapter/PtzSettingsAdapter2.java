/*
 * Lists PtzSettingsBeanItem entries by title. Checked rows show a check mark on the theme colour.
 * Other rows hide the mark and use a transparent background. The owner fills items, and rows are
 * built as PtzSettingsItemViewHolder, which receives this adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PtzSettingsBeanItem;
import com.velronor.moudle.camera.view.PtzSettingItemView;

import java.util.ArrayList;

public final class PtzSettingsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ArrayList<PtzSettingsBeanItem> items;
    public Context context;
    public PtzSettingItemView settingView;

    @Override
    public final int getItemCount()
    {
        // items must be non-null before the list is attached.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        final PtzSettingsBeanItem item = this.items.get(position);
        final PtzSettingsItemViewHolder settingHolder = (PtzSettingsItemViewHolder) viewHolder;
        // Holders are reused, so both the mark's visibility and the background are reset on every
        // bind. GONE also removes the mark from the layout.
        if (item.isChecked()) {
            settingHolder.checkedView.setVisibility(View.VISIBLE);
            settingHolder.itemView.setBackgroundColor(settingHolder.itemView.getContext().getResources().getColor(R.color.colorTheme));
        } else {
            settingHolder.checkedView.setVisibility(View.GONE);
            settingHolder.itemView.setBackgroundColor(settingHolder.itemView.getContext().getResources().getColor(R.color.transparent));
        }
        settingHolder.titleView.setText(item.getTitle());

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new PtzSettingsItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ptz_item_settings, parent, false));
    }
}

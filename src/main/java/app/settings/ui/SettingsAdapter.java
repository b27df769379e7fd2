/*
 * Turns a list of SettingBean rows into RecyclerView items, using each bean's type field as the
 * view type. onCreateViewHolder maps that type to a layout and holder class, and onBindViewHolder
 * gives each holder the shared click listener, fills it from the bean and marks the row at
 * selectedPosition. The list is held by reference and selectedPosition is public, so callers
 * change either one and then notify the adapter; -1 leaves no row selected.
 */
package app.settings.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.item.DividingSettingHolder;
import app.settings.item.ProgressHolder;
import app.settings.item.ProgressSettingHolder;
import app.settings.item.SettingViewHolder;
import app.settings.item.SettingsItemHolder;
import app.settings.item.SliderSettingHolder;
import app.settings.item.SwitchSettingHolder;

import com.velronor.remote.R;

import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * 监听器
     */
    public final SettingsClickListener settingsListener;

    /**
     * 数据实体集合
     */
    public final List items;

    //选中位置
    public int selectedPosition = -1;

    /**
     * 构造器
     */
    public SettingsAdapter(List items, SettingsClickListener listener) {
        this.items = items;
        this.settingsListener = listener;
    }


    /**
     * 项的视图类型 = 类型
     */
    @Override
    public final int getItemViewType(int position) {
        // Every element must be a SettingBean, otherwise this cast throws while the list lays out.
        return ((SettingBean) items.get(position)).type;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }


    /**
     * 创建 VH
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SettingViewHolder settingViewHolder;
        // Types 10 and 13 share one holder, as do 17 and 19; a type with no case, including 0,
        // gets the normal layout with SettingsItemHolder(1), the same holder argument that type 1
        // uses.
        switch (viewType) {
            case 16:
                return new SettingsItemHolder(3,
                        inflater.inflate(R.layout.item_settings_item_progress, parent, false));
            case 10:
            case 13:
                settingViewHolder = new DividingSettingHolder(
                        inflater.inflate(R.layout.item_settings_item_dividing_2iv, parent, false));
                break;
            case 1:
                return new SettingsItemHolder(1,
                        inflater.inflate(R.layout.item_settings_item_selections, parent, false));
            case 3:
                settingViewHolder = new SwitchSettingHolder(
                        inflater.inflate(R.layout.item_settings_item_switch, parent, false));
                break;
            case 18:
                return new ProgressHolder(
                        inflater.inflate(R.layout.item_settings_item_progress_sec, parent, false));
            // Type 20 reuses the layout of type 18 but strips it to a bare slider: the two
            // buttons, the description and the switch are hidden, and the holder itself receives
            // seek-bar changes.
            case 20:
                SliderSettingHolder sliderSettingHolder = new SliderSettingHolder(
                        inflater.inflate(R.layout.item_settings_item_progress_sec, parent, false));
                settingViewHolder = sliderSettingHolder;
                sliderSettingHolder.decreaseButton.setVisibility(View.GONE);
                sliderSettingHolder.increaseButton.setVisibility(View.GONE);
                sliderSettingHolder.descriptionView.setVisibility(View.GONE);
                sliderSettingHolder.switcher.setVisibility(View.GONE);
                sliderSettingHolder.seekBar.setOnSeekBarChangeListener(sliderSettingHolder);
                break;
            case 17:
            case 19:
                return new ProgressSettingHolder(
                        inflater.inflate(R.layout.item_settings_item_progress_2iv, parent, false));
            case 9:
                return new SettingsItemHolder(2,
                        inflater.inflate(R.layout.item_settings_item_text, parent, false));
            case 12:
                return new SettingsItemHolder(0,
                        inflater.inflate(R.layout.item_settings_item_line_text, parent, false));
            default:
                settingViewHolder = new SettingsItemHolder(1,
                        inflater.inflate(R.layout.item_settings_item_normal, parent, false));
                break;
        }
        return settingViewHolder;
    }

    /**
     * 绑定 VH
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
        // Set on every bind because a recycled holder may have served any other row.
        settingViewHolder.listener = this.settingsListener;
        // A bad cast or an exception thrown by update is printed and dropped, so one faulty bean
        // does not stop other rows from binding.
        try {
            SettingBean bean = (SettingBean) this.items.get(position);
            items.size();
            settingViewHolder.update(bean);
            // Only editable rows have their highlight set: for row 4 with selectedPosition 4 it is
            // turned on, at any other position off, and non-editable rows skip the call.
            if (bean.editable) {
                settingViewHolder.setHighlighted(position == this.selectedPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

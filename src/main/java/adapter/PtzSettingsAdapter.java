/*
 * Builds the rows of the gimbal settings list from the PtzSettingsBean entries in items. A bean's
 * control type and value choose the row form: a pair of control labels for types 2 and 3, a switch
 * when the value is empty, or the value as text with an arrow otherwise. Every bind then greys the
 * row out or restores its colours, depending on the BLE connection status, and finally decides
 * whether the row is shown. The holders write settingState and use settingView, so both fields
 * must be set before rows are tapped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;

import app.bluetooth2.BleScannerHolder;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PtzSettingsBean;
import com.velronor.moudle.camera.view.PtzSettingView;
import com.velronor.settings.type.PtzSettingType;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.util.ArrayList;

/**
 * 主界面云台设置适配器
 */
public final class PtzSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null before the adapter is attached; holders index into it by adapter position.
     */
    public ArrayList<PtzSettingsBean> items;
    /**
     * Overwritten on every bind with the bound row's context; the holders use settingView.context
     * instead.
     */
    public Context context;
    /**
     * Written by PtzSettingViewHolder: 1 after a heading-axis tap and 2 after a horizontal-roller
     * tap. Only the value 2 is acted on here.
     */
    public int settingState;
    public PtzSettingView settingView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ptz_main_settings, parent, false);
        return new PtzSettingViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PtzSettingViewHolder viewHolder = (PtzSettingViewHolder) holder;
        PtzSettingsBean item = items.get(position);
        viewHolder.nameView.setText(item.getName());
        // Assigned before any resource or preference access below, which all use it.
        context = holder.itemView.getContext();
        // Type 2 highlights the heading-axis label and type 3 the horizontal-roller label. Every
        // bind of such a row stores 1 or 2 under CACHE_PITCH_MARK_DEFAULT.
        if (item.getControlType() == 2 || item.getControlType() == 3) {
            viewHolder.controlLayout.setVisibility(View.VISIBLE);
            viewHolder.switchView.setVisibility(View.GONE);
            viewHolder.tileLayout.setVisibility(View.GONE);
            if (item.getControlType() == 2) {
                viewHolder.horizontalRollerView.setEnabled(true);
                viewHolder.headingAxisView.setBackgroundResource(R.drawable.bg_control_pressed);
                viewHolder.horizontalRollerView.setBackgroundResource(R.drawable.bg_control_normal);
                PreferencesUtils.putIntPref(context, 1, "CACHE_PITCH_MARK_DEFAULT");
            } else {
                viewHolder.horizontalRollerView.setEnabled(true);
                viewHolder.headingAxisView.setBackgroundResource(R.drawable.bg_control_normal);
                viewHolder.horizontalRollerView.setBackgroundResource(R.drawable.bg_control_pressed);
                PreferencesUtils.putIntPref(context, 2, "CACHE_PITCH_MARK_DEFAULT");
            }
            viewHolder.mainLayout.setEnabled(true);
        } else {
            viewHolder.mainLayout.setEnabled(true);
            viewHolder.controlLayout.setVisibility(View.GONE);
            viewHolder.switchView.setVisibility(View.VISIBLE);
            viewHolder.tileLayout.setVisibility(View.VISIBLE);

            String title = item.getValue();
            // A null or empty value turns the row into a switch row, so the tile layout shown just
            // above is hidden again.
            if (title == null || title.length() <= 0) {
                boolean checked = item.isChecked();
                viewHolder.tileLayout.setVisibility(View.GONE);
                viewHolder.switchView.setVisibility(View.VISIBLE);

                // The choice rests on list index 3, not on the bean's type. When settingState is 2
                // the switch is disabled and setChecked is skipped, so it keeps whatever checked
                // state it last had, which may come from another row if the holder was recycled.
                if (position == 3) {
                    if (settingState == 2) {
                        viewHolder.switchView.setEnabled(false);
                        viewHolder.switchView.setTrackResource(R.drawable.bg_track_disabled);
                        viewHolder.switchView.setThumbResource(R.drawable.bg_thumb_disable);
                    } else {
                        viewHolder.switchView.setEnabled(true);
                        // setChecked fires the holder's change listener, which ignores it because
                        // the switch is not pressed.
                        viewHolder.switchView.setChecked(checked);
                        viewHolder.switchView.setTrackResource(R.drawable.bg_track);
                        viewHolder.switchView.setThumbResource(R.drawable.bg_thumb);
                    }
                } else {
                    viewHolder.switchView.setEnabled(true);
                    viewHolder.switchView.setChecked(checked);
                    viewHolder.switchView.setTrackResource(R.drawable.bg_track);
                    viewHolder.switchView.setThumbResource(R.drawable.bg_thumb);
                }
                PlatformAdapter.getInstance();
            } else {
                viewHolder.switchView.setVisibility(View.GONE);

                viewHolder.titleView.setText(title);
                viewHolder.tileLayout.setVisibility(View.VISIBLE);
                // A value that is the literal text "null" hides the title but keeps its space,
                // since INVISIBLE still takes up room in the layout.
                if (title.equals("null")){
                    viewHolder.titleView.setVisibility(View.INVISIBLE);
                }else {
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Without a BLE connection the row body is disabled, all texts turn grey, both control
        // labels go back to the normal background and the switch is disabled with unchecked
        // artwork. This overrides what the type branches above set.
        if (BleScannerHolder.INSTANCE.connectStatus != BleConnectStatus.BLE_CONNECTED) {
            //变灰
            viewHolder.mainLayout.setEnabled(false);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_666666));

            viewHolder.headingAxisView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.horizontalRollerView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.headingAxisView.setBackgroundResource(R.drawable.bg_control_normal);
            viewHolder.horizontalRollerView.setBackgroundResource(R.drawable.bg_control_normal);
            viewHolder.switchView.setEnabled(false);
            viewHolder.switchView.setTrackResource(R.drawable.bg_track_uncheck);
            viewHolder.switchView.setThumbResource(R.drawable.bg_thumb_uncheck);
            viewHolder.arrowView.setImageResource(R.mipmap.icon_back_right_gray);
        } else {
            // A recycled row may still be grey from a bind without connection; the branches above
            // restore the rest.
            viewHolder.nameView.setTextColor(viewHolder.textColors);
            viewHolder.titleView.setTextColor(viewHolder.textColors);
            viewHolder.headingAxisView.setTextColor(viewHolder.textColors);
            viewHolder.horizontalRollerView.setTextColor(viewHolder.textColors);
            viewHolder.arrowView.setImageResource(R.drawable.ic_arrow_right);
        }

        PlatformAdapter.getInstance();
        item.toString();

        UiAudioHelper.getInstance();
        // When isSpecialKey() holds, only the ROLL_AUTO_ROTATION row is hidden. Otherwise only
        // WORKING_MODE can be hidden, when o_2.z() holds, and other rows are shown.
        if (UiAudioHelper.isSpecialKey()) {
            if (item.getType() == PtzSettingType.ROLL_AUTO_ROTATION) {
                //横滚自转向列表项不可见
                viewHolder.mainLayout.setVisibility(View.GONE);
            } else {
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.getType() == PtzSettingType.WORKING_MODE) {
                if (o_2.z()) {
                    viewHolder.mainLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.mainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Throws if items has not been set yet.
        return items.size();
    }
}

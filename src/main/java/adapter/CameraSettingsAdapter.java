/*
 * Binds the top-level camera settings list. Each CameraSettingsInfo in items becomes one
 * CameraSettingHolder row, shown as a seek bar, a switch or a selected-choice title depending on
 * its view type. Each bind attaches new listeners: SettingItemClickListener opens the choice list,
 * SettingCheckListener stores switch changes and SpeedSeekListener forwards zoom speed. Rows are
 * hidden when their info is invisible, while the shared CameraSettingsHolder is expanded for
 * resolution and lens rows, always for resolution, and on two specific devices for lens choice.
 */
package adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.CameraSettingsInfo;
import com.velronor.moudle.camera.bean.CameraSettingsItem;
import com.velronor.moudle.camera.view.CameraSettingView;
import com.velronor.settings.type.CameraSettingType;
import com.calvetec.hohempro.baselib.utils.NotchHelper;
import app.camera2.CameraSettingsHolder;
import logging.PlatformAdapter;

import java.util.ArrayList;

public final class CameraSettingsAdapter extends RecyclerView.Adapter {

    public ArrayList items;
    public CameraSettingView settingView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_settings, parent, false);
        return new CameraSettingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CameraSettingHolder settingHolder = (CameraSettingHolder) holder;
        final CameraSettingsInfo info = (CameraSettingsInfo) items.get(position);
        // The row is hidden with View.GONE, but it is still fully bound below so its listeners
        // stay current.
        if (!info.isVisible()) {
            settingHolder.mainLayout.setVisibility(View.GONE);

        } else {
            settingHolder.mainLayout.setVisibility(View.VISIBLE);

            // While the shared holder reports expanded, the resolution and lens rows are hidden
            // even when their info is visible.
            final boolean expanded = CameraSettingsHolder.getInstance().expanded;
            if (expanded) {
                final CameraSettingType type = info.getType();
                if (type == CameraSettingType.VIDEO_RESOLUTION || type == CameraSettingType.CHOOSE_LENS) {
                    settingHolder.mainLayout.setVisibility(View.GONE);
                }
            }
        }

        settingHolder.titleText.setText(info.getTitle());
        // A view type of -2 marks the zoom-speed slider row. Types 0 and 1 are switch rows, whose
        // checked state is the type itself. Any other value is a row that lists choices.
        if (info.getViewType() == -2) {

            settingHolder.switchLayout.setVisibility(View.GONE);
            settingHolder.zoomSpeedLayout.setVisibility(View.VISIBLE);
            settingHolder.itemTitleLayout.setVisibility(View.GONE);

            final int progress = info.getProgress();
            settingHolder.zoomProgressText.setText(progress + "");
            settingHolder.speedSeekBar.setProgress(progress);

            final TextView textView = settingHolder.zoomProgressText;
            final SeekBar seekBar = settingHolder.speedSeekBar;
            // The bound seek bar and its text are handed to settingView so it can update them
            // later. If several -2 rows were bound, the last one bound would win.
            final CameraSettingView view = settingView;
            view.progressText = textView;
            view.seekBar = seekBar;
            PlatformAdapter.getInstance();

        } else if (info.getViewType() == 0 || info.getViewType() == 1) {

            settingHolder.switchLayout.setVisibility(View.VISIBLE);
            settingHolder.zoomSpeedLayout.setVisibility(View.GONE);
            settingHolder.itemTitleLayout.setVisibility(View.GONE);

            if (info.getViewType() == 0) {
                settingHolder.cameraSwitch.setChecked(false);
            } else {
                settingHolder.cameraSwitch.setChecked(true);
            }
        } else {

            settingHolder.switchLayout.setVisibility(View.GONE);
            settingHolder.zoomSpeedLayout.setVisibility(View.GONE);
            settingHolder.itemTitleLayout.setVisibility(View.VISIBLE);

            final int index = info.getSelectedIndex();
            final int size = info.getItems().size();
            // Example: with 3 choices and selectedIndex 1, the row shows the second choice's
            // title. With selectedIndex 3, or an empty list, the text is left as it was.
            if (index < size && size > 0) {
                final String title = info.getItems().get(index).getTitle();
                settingHolder.itemTitleLayout.setVisibility(View.VISIBLE);
                settingHolder.itemTitleText.setText(title);
            }
        }

        // New listeners are created on every bind so that each one captures the position and info
        // of this bind.
        settingHolder.itemTitleLayout.setOnClickListener(new SettingItemClickListener(this, position));
        // setChecked above runs while the previous bind's listener is still attached.
        // SettingCheckListener ignores changes made when the button is not pressed, so that
        // programmatic toggle stores nothing.
        settingHolder.cameraSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, position, info));
        settingHolder.speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));

        // This runs after the visibility block, so the resolution row is always hidden, whatever
        // its info says.
        if (info.getType() == CameraSettingType.VIDEO_RESOLUTION) {
            settingHolder.mainLayout.setVisibility(View.GONE);
        }

        NotchHelper.getInstance().getClass();
        final String brand = Build.BRAND;
        final String model = Build.MODEL;

        PlatformAdapter.getInstance();
        // lens choice is hidden on these devices
        final boolean supported = (brand.equals("xiaomi") && model.equals("MI 5X"));
        // The brand and model checks are exact, case-sensitive string matches.
        if (supported || (brand.equals("OPPO") && model.equals("PFCM00"))) {

            if (info.getType() == CameraSettingType.CHOOSE_LENS) {
                settingHolder.mainLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

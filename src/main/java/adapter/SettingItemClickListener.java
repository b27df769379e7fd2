/*
 * Opens the choice list for one settings row. It takes the CameraSettingsInfo at the captured
 * position from settingView, copies its items into the view's item list and sets the list title.
 * It then hides the main settings panel and shows the item panel.
 */
package adapter;

import android.view.View;

import com.velronor.moudle.camera.bean.CameraSettingsInfo;
import com.velronor.moudle.camera.view.CameraSettingView;
import com.velronor.settings.type.CameraSettingType;

import java.util.List;

public final class SettingItemClickListener implements View.OnClickListener {

    public final CameraSettingsAdapter adapter;
    public final int position;

    public SettingItemClickListener(CameraSettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        final CameraSettingView view = adapter.settingView;

        // The position was captured at bind time and indexes settingsInfos, so that list must line
        // up with the adapter's items.
        view.settingsInfo = view.settingsInfos.get(position);
        final CameraSettingType type = view.settingsInfo.getType();
        view.currentType = type;
        final List items = view.settingsInfo.getItems();
        // The item list is cleared and refilled, not replaced, so the item adapter keeps working
        // on the same list.
        view.itemData.clear();
        view.itemData.addAll(items);
        view.itemAdapter.notifyDataSetChanged();

        view.itemTitleView.setText(view.settingsInfo.getTitle());

        view.mainLayout.setVisibility(View.GONE);
        view.typeAdapter.notifyDataSetChanged();
        view.itemMainLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the choices inside one camera setting as a list: one row per CameraSettingsItem in items,
 * with a check icon on checked rows and the item title. Each row gets a click listener built from
 * this adapter and that row's holder when it is bound.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.CameraSettingsItem;
import com.velronor.moudle.camera.view.CameraSettingView;

import java.util.ArrayList;

/**
 * 相机设置 item适配器
 */
public final class CameraItemSettingsAdapter extends RecyclerView.Adapter {

    public CameraSettingView settingView;

    public ArrayList items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_item_settings, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // items is a raw list, so each element must be a CameraSettingsItem, or this cast fails
        // during binding.
        final CameraSettingsItem item = (CameraSettingsItem) items.get(position);

        // Both branches set the icon because holders are recycled, so a row reused from a checked
        // item would otherwise keep its icon.
        if (item.isCheck()) {
            titleHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            titleHolder.checkedIcon.setVisibility(View.GONE);
        }

        titleHolder.titleText.setText(item.getTitle());
        titleHolder.mainLayout.setOnClickListener(new CameraSettingClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

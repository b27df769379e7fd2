/*
 * Supplies the row of category icons. Each position's IconItem value becomes the holder's type and
 * picks a normal or highlighted drawable, depending on whether it matches the settings view's
 * selected type. Holders are bare ImageViews built in code and rotated to the settings view's
 * preview rotation on each bind.
 */
package app.settings.ui;

import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.remote.R;
import com.velronor.settings.VelronorSettingsView;

import java.util.ArrayList;

public final class SettingsSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list; each element must be an IconItem, or binding throws a ClassCastException.
     */
    public final ArrayList items;
    public final VelronorSettingsView settingsView;

    public SettingsSelectionAdapter(VelronorSettingsView velronorSettingsView, ArrayList arrayList) {
        this.settingsView = velronorSettingsView;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IconViewHolder viewIconCameraHolder = (IconViewHolder) viewHolder;
        IconItem item = (IconItem) this.items.get(i);
        viewIconCameraHolder.type = item.iconRes;
        // Rotation is applied on every bind, so a changed preview rotation reaches an icon only
        // when that icon is rebound.
        viewIconCameraHolder.icon.setRotation(this.settingsView.previewRotation);
        // 0 = camera, 1 = gimbal, 2 = microphone, anything else = others
        if (this.settingsView.selectedType == item.iconRes) {
            // Any value outside 0 to 2 falls through to the others drawable. For example, with
            // selected type 1, the item holding 1 shows the highlighted gimbal icon and the others
            // show normal icons.
            viewIconCameraHolder.icon.setImageResource(item.iconRes == 0 ? R.drawable.ic_settings_camera_hl_44 : item.iconRes == 1 ? R.drawable.ic_settings_gimbal_hl_44 : item.iconRes == 2 ? R.drawable.ic_settings_microphone_hl_44 : R.drawable.ic_settings_others_hl_44);
        } else {
            viewIconCameraHolder.icon.setImageResource(item.iconRes == 0 ? R.drawable.ic_settings_camera_44 : item.iconRes == 1 ? R.drawable.ic_settings_gimbal_44 : item.iconRes == 2 ? R.drawable.ic_settings_microphone_44 : R.drawable.ic_settings_others_44);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageTintMode(PorterDuff.Mode.SRC_IN);
        // The view type argument is ignored; every position uses the same kind of icon view.
        return new IconViewHolder(this.settingsView, imageView);
    }
}

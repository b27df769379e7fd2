/*
 * Wraps one menu icon and turns a tap on it into a selection change on the shared settings view.
 * The adapter writes the entry's type into the holder on each bind. A click notifies the listener
 * first, then switches the selected type only when it differs.
 */
package app.settings.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.settings.VelronorSettingsView;

public final class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final VelronorSettingsView settings;
    public final ImageView icon;
    /**
     * Rewritten by the adapter on every bind, because holders are reused across positions.
     */
    public int type;

    public IconViewHolder(VelronorSettingsView settings, ImageView imageView) {
        super(imageView);
        this.settings = settings;
        imageView.setOnClickListener(this);
        this.icon = imageView;
    }

    @Override
    public final void onClick(View view) {
        int intValue = type;
        int i = this.settings.selectedType;
        if (this.settings.listener != null) {
            this.settings.listener.onBeforeSelection();
        }
        // Tapping the already selected icon still notifies the listener but changes nothing.
        if (this.settings.selectedType != intValue) {
            this.settings.setSelectedType(intValue);
        }
    }
}

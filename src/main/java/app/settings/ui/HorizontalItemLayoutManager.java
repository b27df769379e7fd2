/*
 * Lays out items in one horizontal row and, once the view has a width, gives each newly created
 * item an equal share of that width based on how many menu entries the settings view holds.
 */
package app.settings.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.settings.VelronorSettingsView;

public final class HorizontalItemLayoutManager extends LinearLayoutManager {
    public final VelronorSettingsView settingsView;

    public HorizontalItemLayoutManager(VelronorSettingsView settingsView) {
        super(settingsView.getContext(), RecyclerView.HORIZONTAL, false);
        this.settingsView = settingsView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        final int menuEntriesCount = settingsView.menuEntries.size();
        // The width is 0 before the first layout, and the entry count can be 0, so the split is
        // skipped then. For example, a width of 1080 with 4 entries gives each item 270 px.
        if (getWidth() > 0 && menuEntriesCount > 0) {
            params.width = getWidth() / settingsView.menuEntries.size();
        }
        return params;
    }
}

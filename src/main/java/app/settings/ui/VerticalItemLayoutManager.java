/*
 * Lays out items in one vertical column and, once the view has a height, gives each newly created
 * item an equal share of that height based on how many menu entries the settings view holds.
 */
package app.settings.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.settings.VelronorSettingsView;

public final class VerticalItemLayoutManager extends LinearLayoutManager {
    public final VelronorSettingsView settingsView;

    public VerticalItemLayoutManager(VelronorSettingsView settingsView) {
        super(settingsView.getContext(), RecyclerView.VERTICAL, false);
        this.settingsView = settingsView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        final int menuEntriesCount = settingsView.menuEntries.size();
        // The height is 0 before the first layout, and the entry count can be 0, so the split is
        // skipped then. For example, a height of 800 with 4 entries gives each item 200 px.
        if (getHeight() > 0 && menuEntriesCount > 0) {
            params.height = getHeight() / settingsView.menuEntries.size();
        }
        return params;
    }
}

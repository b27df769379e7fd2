/*
 * Hosts a SettingsListView whose listener, items and selected position are placed in public fields
 * before the view exists and copied into the list in onViewCreated. refreshItem then redraws a
 * single row through the list's adapter.
 */
package app.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.remote.R;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.SettingsListView;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {

    public SettingsListView settingsList;

    public ArrayList items;
    public VelronorSettingsView settingsListener;
    public int selectedPosition;

    public SettingsFragment() {
        // -1 means no row is selected when the list is filled.
        selectedPosition = -1;
    }

    public final void refreshItem(int position) {
        SettingsListView settingsListView = this.settingsList;
        // Before onViewCreated, or before the list has an adapter, the call does nothing.
        if (settingsListView != null) {
            RecyclerView.Adapter adapter = settingsListView.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.settingsList = (SettingsListView) view.findViewById(R.id.fragment_settings_list);
        // These three calls read the fields once; this class does not push later reassignments of
        // the fields to the list.
        this.settingsList.setSettingsListener(this.settingsListener);
        this.settingsList.setItems(this.items);
        this.settingsList.setSelectedPosition(this.selectedPosition);
    }

    // 此构造器不设置选中位置，保持为 0
    public SettingsFragment(int unused) {}
}

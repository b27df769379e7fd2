/*
 * Shows a vertical list of settings rows on a RecyclerView with an inset divider. setItems creates
 * a new SettingsAdapter around the current listener each time, so setSettingsListener must be
 * called before setItems for clicks to reach the listener. In layout preview (edit mode), three
 * default SettingBean rows are shown.
 */
package com.velronor.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ui.InsetDividerDecoration;
import app.settings.ui.SettingBean;
import app.settings.ui.SettingsAdapter;
import app.settings.ui.SettingsClickListener;

import java.util.ArrayList;
import java.util.List;

public class SettingsListView extends RecyclerView {
    public final boolean showDecoration;
    public final LinearLayoutManager layoutManager;
    public final InsetDividerDecoration itemDecoration;
    public SettingsAdapter adapter;
    public List items;

    public SettingsClickListener listener;

    public SettingsListView(Context context) {
        this(context, null, 0);
    }

    public SettingsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.showDecoration = true;
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.itemDecoration = new InsetDividerDecoration(context);

        if (isInEditMode()) {
            List items = new ArrayList<>();

            items.add(new SettingBean());
            items.add(new SettingBean());
            items.add(new SettingBean());
            setItems(items);
        }

    }

    /**
     * Swaps in a new adapter, so the old adapter's selected position is not carried over.
     */
    public final void setItems(List items) {
        this.items = items;
        this.adapter = new SettingsAdapter(items, this.listener);
        setAdapter(this.adapter);
        setLayoutManager(this.layoutManager);
        if (this.showDecoration) {
            // Removing the decoration first keeps repeated setItems calls from adding the same one
            // twice, which would draw every divider twice.
            removeItemDecoration(this.itemDecoration);
            addItemDecoration(this.itemDecoration);
        } else {
            removeItemDecoration(this.itemDecoration);
        }

    }

    public void setSelectedPosition(int position) {
        // Does nothing before setItems has created an adapter; otherwise every row is rebound to
        // show the new selection.
        SettingsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    public void setSettingsListener(SettingsClickListener listener) {
        this.listener = listener;
    }
}

package com.velronor.camera.view.beauty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.camera.bean.RemoteFilterItem;
import com.velronor.camera.view.beauty.BeautyFilterAdapter;
import com.velronor.camera.view.beauty.BeautyFilterSelectionState;
import com.velronor.camera.view.beauty.BeautyFilterViewState;
import com.velronor.camera.view.beauty.FilterItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Camera filters: a filter row shows the download icon only while its filter still has to be downloaded.
 * A built-in (or downloaded) filter gets state 16387, which hides the download-state container, "Hiding the
 * container also hides the icon inside it" (FilterItemViewHolder.updateDownloadState). A row that showed a remote
 * filter and is reused for a built-in one (the list scrolling, as RecyclerView recycles rows) shows no icon.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterDownloadIconTest {

    @Test
    public void aRowReusedForABuiltInFilterShowsNoDownloadIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list);
        activity.setContentView(root);

        ArrayList<RemoteFilterItem> items = new ArrayList<>();
        items.add(new RemoteFilterItem("c", "d", "f.cube", "91", "Warm"));
        items.add(new RemoteFilterItem("c", "builtin", "", "b1", "Natural"));
        BeautyFilterViewState state = new BeautyFilterViewState(null, new BeautyFilterSelectionState(null, 0),
                new ArrayList<>(), new HashMap<>());
        BeautyFilterAdapter adapter = new BeautyFilterAdapter(state, items);

        FilterItemViewHolder row = (FilterItemViewHolder) adapter.createViewHolder(list, 0);
        root.addView(row.itemView);
        adapter.bindViewHolder(row, 0);
        ShadowLooper.idleMainLooper();
        assertTrue("the remote filter shows its download icon", row.getStateIcon().isShown());

        adapter.bindViewHolder(row, 1);
        ShadowLooper.idleMainLooper();
        assertFalse("the built-in filter shows a download icon", row.getStateIcon().isShown());
    }
}

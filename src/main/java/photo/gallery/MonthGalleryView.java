/*
 * Builds a vertical list of month groups and fills it from a map held in callback. createView
 * inflates the layout and wires up the parts: the YearAdapter, a spacing decoration, and a touch
 * helper whose scale detector reports pinches back to this view. onReady later regroups the map's
 * entries by a five-character key prefix into the adapter's three collections and refreshes the
 * list. createView must run before onReady, because onReady writes into adapter.
 */
package photo.gallery;

import page.BasePage;
import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.camera.view.SpacingItemDecoration;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.ui.PhotoZoomListener;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media4.Adapter;
import app.photo.adapter.YearAdapter;
import app.scroll.EdgeScrollHelper;

public final class MonthGalleryView extends BasePage {
    public RecyclerView recyclerView;
    public YearAdapter adapter;
    public EdgeScrollHelper touchListener;
    public PhotoZoomListener host;

    public MonthGalleryView(Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        // target is cast to Context, so a Context must already be stored there before createView
        // runs.
        Context context = (Context) target;
        View root = View.inflate(context, R.layout.holder_year_view, null);
        recyclerView = root.findViewById(R.id.rv_month);
        adapter = new YearAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The gap between items is 5 dp converted to pixels for this display, then set on the
        // decoration.
        int spacing = UiAudioHelper.getInstance().dpToPx(context, 5);
        SpacingItemDecoration decoration = new SpacingItemDecoration(spacing, 6);
        recyclerView.addItemDecoration(decoration);
        touchListener = new EdgeScrollHelper();
        recyclerView.addOnItemTouchListener(touchListener);
        // The scale detector is set on the helper that is already registered with the list, so
        // pinches on the list reach the ZoomListener through it.
        touchListener.scaleDetector = new ScaleGestureDetector(context, new ZoomListener(this, 1));
        adapter.listener = new Adapter(this);
        return root;
    }

    @Override
    public final void onReady() {
        // A null or empty map returns early and leaves the adapter holding whatever it had before.
        Map data = (Map) callback;
        if (data == null || data.isEmpty()) {
            return;
        }
        YearAdapter yearAdapter = this.adapter;
        // The cast requires callback to be a LinkedHashMap; that map's iteration order decides the
        // order of years and of keys within each year.
        LinkedHashMap<String, List> grouped = (LinkedHashMap<String, List>) callback;
        // Fresh collections are created on every call, so calling onReady again rebuilds the
        // grouping instead of appending to it.
        yearAdapter.years = new ArrayList<>();
        yearAdapter.monthsByYear = new LinkedHashMap<>();
        yearAdapter.photosByMonth = new LinkedHashMap<>();
        // Groups the entries by the first five characters of their key
        for (Map.Entry<String, List> entry : grouped.entrySet()) {
            String key = entry.getKey();
            List value = entry.getValue();
            // Every key needs at least five characters or substring throws; for example, keys
            // "2023-05" and "2023-04" both land under "2023-".
            String year = key.substring(0, 5);
            // A year seen for the first time gets its own key list and map and is appended to
            // years exactly once; later keys of the same year skip this branch and are added to
            // the existing entries.
            if (!yearAdapter.photosByMonth.containsKey(year)) {
                ArrayList list = new ArrayList<>();
                list.add(key);
                yearAdapter.monthsByYear.put(year, list);
                LinkedHashMap map = new LinkedHashMap<>();
                map.put(key, value);
                yearAdapter.years.add(year);
                yearAdapter.photosByMonth.put(year, map);
                continue;
            }
            ((List) yearAdapter.monthsByYear.get(year)).add(key);
            ((LinkedHashMap) yearAdapter.photosByMonth.get(year)).put(key, value);
        }
        yearAdapter.notifyDataSetChanged();
    }

}

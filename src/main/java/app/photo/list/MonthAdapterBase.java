/*
 * Builds a page that shows photos grouped into titled sections in a grid, with each section drawn
 * as a header row followed by its photos. createView inflates the layout and wires the adapter,
 * span lookup, fast scroller, click listeners and touch helper, using the adapter, layout manager
 * and scale detector that subclasses supply. onReady then loads the section map held in callback,
 * and removeItem deletes one photo and tells the adapter its row. createView has to run first,
 * since the other two methods use the adapter and grid it creates.
 */
package app.photo.list;

import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks2.ViewCallbackAdapter;
import app.photo.SectionSpanSizeLookup;
import app.scroll.EdgeScrollHelper;
import page.BasePage;
import photo.gallery.ClickListener;
import app.photo.section.SectionedAdapter;

import com.google.android.gms.measurement.internal.r_2;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.velronor.moudle.photo.fastscroll.FastScroller;
import com.velronor.moudle.photo.ui.PhotoZoomListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.recyclerview.widget.SimpleItemAnimator;

public abstract class MonthAdapterBase extends BasePage {

    public RecyclerView monthView;
    public SectionedAdapter adapter;
    public EdgeScrollHelper selectionHelper;
    public FastScroller fastScroller;
    public PhotoZoomListener zoomListener;

    public abstract SectionedAdapter createAdapter();

    public abstract GridLayoutManager createLayoutManager();

    public abstract ScaleGestureDetector createScaleDetector();

    public final void removeItem(PhotoItem item) {
        SectionedAdapter adapter_ = this.adapter;
        int index = 0;
        // The flat photo index is the size of every earlier section plus the item's place within
        // its own section.
        for (Map.Entry<String, List<PhotoItem>> entry : adapter_.sections.entrySet()) {
            List<PhotoItem> value = entry.getValue();
            if (value.contains(item)) {
                index += value.indexOf(item);
                break;
            }
            index += value.size();
        }
        // One header row precedes every section up to and including the item's one
        int count = 0;
        Iterator<Map.Entry<String, List<PhotoItem>>> iterator = adapter_.sections.entrySet().iterator();
        // next() also consumes the matching entry, but the loop exits before counting it, so count
        // is the number of sections before the item's section.
        while (iterator.hasNext() && !iterator.next().getValue().contains(item)) {
            count++;
        }
        // Adds one header per earlier section plus the item's own header: for the second photo of
        // section two, with sections of 3 and 2 photos, the first loop gives 3 + 1 = 4, and then 4
        // + 1 + 1 = 6. If the item is in no section, index ends past the last row and the lists
        // below stay unchanged.
        index += count + 1;
        SectionedAdapter adapter2 = this.adapter;
        // The position is worked out before anything is removed, because the search needs the item
        // to be present; these lists are the same objects as the map's values, so removing here
        // also shrinks the section in sections.
        for (List<PhotoItem> value : adapter2.sectionItems) {
            boolean contains = value.contains(item);
            if (contains) {
                value.remove(item);
                break;
            }
        }
        // allItems is a separate flat copy, so it must be updated on its own.
        adapter2.allItems.remove(item);
        this.adapter.notifyItemRemoved(index);
    }

    @Override
    public final View createView() {
        Context context = (Context) target;
        View inflate = View.inflate(context, R.layout.holder_month_view, null);
        monthView = inflate.findViewById(R.id.rv_month);
        fastScroller = inflate.findViewById(R.id.fastscroll);
        adapter = createAdapter();
        adapter.sectionHost = fastScroller;
        monthView.setAdapter(adapter);
        fastScroller.setRecyclerView(monthView);
        GridLayoutManager layoutManager = createLayoutManager();
        SectionedAdapter adapter = this.adapter;
        SectionSpanSizeLookup sectionSpanSizeLookup = new SectionSpanSizeLookup();
        sectionSpanSizeLookup.owner = adapter;
        sectionSpanSizeLookup.layoutManager = layoutManager;
        layoutManager.setSpanSizeLookup(sectionSpanSizeLookup);
        monthView.setLayoutManager(layoutManager);
        SectionedAdapter mAdapter = this.adapter;
        // Taps reach ClickDispatcher kind 0, which reads this page's monthView and adapter to
        // toggle the tapped cell.
        mAdapter.longClickListener = new ClickListener(this, 1);
        mAdapter.clickListener = new ClickDispatcher(this, 0);
        selectionHelper = new EdgeScrollHelper();
        monthView.addOnItemTouchListener(selectionHelper);
        RecyclerView.ItemAnimator itemAnimator = monthView.getItemAnimator();
        // Turning off change animations makes item-change updates redraw in place instead of
        // cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        final EdgeScrollHelper mSelectionHelper = selectionHelper;
        mSelectionHelper.listener = new ViewCallbackAdapter(this, 27);
        mSelectionHelper.scaleDetector = createScaleDetector();
        return inflate;
    }

    @Override
    public final void onReady() {
        // callback must hold a map of section titles to photos; if it is null or empty, the
        // adapter is left untouched.
        Map<String, List<PhotoItem>> dataList2 = (Map<String, List<PhotoItem>>) this.callback;
        if (dataList2 == null ? true : dataList2.isEmpty()) {
            return;
        }
        SectionedAdapter adapter_ = this.adapter;
        // The cast requires a LinkedHashMap, whose insertion order fixes the section order that
        // the position arithmetic here and in ClickDispatcher relies on.
        adapter_.sections = (LinkedHashMap<String, List<PhotoItem>>) this.callback;
        adapter_.sectionTitles = new ArrayList<>(adapter_.sections.size());
        adapter_.sectionItems = new ArrayList<>(adapter_.sections.size());
        adapter_.allItems = new ArrayList<>();
        // Titles and item lists are added in one pass, so index i in each list describes the same
        // section.
        for (final Map.Entry<String, List<PhotoItem>> entry : adapter_.sections.entrySet()) {
            adapter_.sectionTitles.add(entry.getKey());
            adapter_.sectionItems.add(entry.getValue());
        }
        for (final List<PhotoItem> dataList3 : adapter_.sectionItems) {
            adapter_.allItems.addAll(dataList3);
        }
        adapter_.onDataChanged();
        adapter_.notifyDataSetChanged();
        // Posts a task to run on monthView one second later.
        monthView.postDelayed(new r_2(10), 1000L);
    }

    public MonthAdapterBase(Context context) {
        super(context);
    }
}

/*
 * Builds a four-column photo grid page and fills it from a FolderInfo. createView must run first:
 * it inflates the layout, attaches a PhotoGridAdapter and fast scroller, sends long presses to
 * ClickListener mode 0 and adds an EdgeScrollHelper as an item touch listener. onReady then reads
 * callback and hands the folder's photos to that adapter.
 */
package photo.gallery;

import page.BasePage;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.callback.MultiCallback;
import app.photo.adapter.PhotoGridAdapter;
import app.photo.model.FolderInfo;
import app.media2.CollectionUtils;
import app.scroll.EdgeScrollHelper;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.fastscroll.FastScroller;

public final class MonthView extends BasePage {
    public PhotoGridAdapter adapter;
    public RecyclerView recyclerView;
    public EdgeScrollHelper touchHandler;
    public FastScroller fastScroller;

    public MonthView(Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        View inflate = View.inflate((Context) target, R.layout.holder_month_view, null);
        recyclerView = inflate.findViewById(R.id.rv_month);
        fastScroller = inflate.findViewById(R.id.fastscroll);

        adapter = new PhotoGridAdapter();
        recyclerView.setAdapter(adapter);
        fastScroller.setRecyclerView(recyclerView);

        GridLayoutManager manager = new GridLayoutManager((Context) target, 4);
        recyclerView.setLayoutManager(manager);

        adapter.longClickListener = new ClickListener(this, 0);
        adapter.clickListener = new androidx.appcompat.app.l_2(this, 28);

        touchHandler = new EdgeScrollHelper();
        recyclerView.addOnItemTouchListener(touchHandler);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // With change animations off, the notifyItemChanged sent on each selection toggle redraws
        // the cell in place instead of cross-fading it; other item animators are left as they are.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        touchHandler.listener = new MultiCallback(this, 26);
        return inflate;
    }

    @Override
    public final void onReady() {
        FolderInfo folder = (FolderInfo) callback;
        // An empty folder returns early, which keeps whatever list the adapter already shows and
        // sends no change notification.
        if (CollectionUtils.isEmpty(folder.getPhotos())) return;
        adapter.photos = folder.getPhotos();
        adapter.notifyDataSetChanged();
    }
}

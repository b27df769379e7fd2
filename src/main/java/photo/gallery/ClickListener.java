/*
 * Toggles selection of the long-pressed photo cell and arms an EdgeScrollHelper so a following
 * drag can extend the selection from that cell. Mode 0 reads owner as a MonthView and flips the
 * PhotoItem itself, while any other mode reads owner as a MonthAdapterBase and lets its adapter
 * toggle the position.
 */
package photo.gallery;

import page.BasePage;
import android.view.View;

import app.photo.adapter.PhotoGridAdapter;
import app.photo.list.MonthAdapterBase;
import app.scroll.EdgeScrollHelper;

import com.velronor.moudle.photo.bean.PhotoItem;

public final class ClickListener implements View.OnLongClickListener {
    public final int mode;
    public final BasePage owner;

    public ClickListener(BasePage owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0 -> {
                MonthView monthView = (MonthView) owner;
                // The view must be a bound child of recyclerView so that pos indexes
                // adapter.photos.
                int pos = monthView.recyclerView.getChildAdapterPosition(view);
                PhotoGridAdapter adapter = monthView.adapter;
                PhotoItem item = (PhotoItem) adapter.photos.get(pos);
                item.selected = (!item.selected);
                adapter.monthProvider.setItemSelected(item);
                adapter.notifyItemChanged(pos);
                EdgeScrollHelper selectionHelper = monthView.touchHandler;
                selectionHelper.enabled = true;
                int finalPos = pos;
                // Start, last touched and range all begin at the pressed cell, so pressing cell 7
                // gives selectedStart = selectedEnd = 7, a one-cell range.
                selectionHelper.startPosition = finalPos;
                selectionHelper.lastTouchedPosition = finalPos;
                selectionHelper.selectedStart = finalPos;
                selectionHelper.selectedEnd = finalPos;
            }
            default -> {
                MonthAdapterBase monthAdapter = (MonthAdapterBase) owner;
                final int finalPos = monthAdapter.monthView.getChildAdapterPosition(view);
                monthAdapter.adapter.toggleSelection(finalPos);
                EdgeScrollHelper selectionHelper = monthAdapter.selectionHelper;
                selectionHelper.enabled = true;
                selectionHelper.startPosition = finalPos;
                selectionHelper.lastTouchedPosition = finalPos;
                selectionHelper.selectedStart = finalPos;
                selectionHelper.selectedEnd = finalPos;
            }
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}

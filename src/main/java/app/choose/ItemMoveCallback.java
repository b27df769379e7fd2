package app.choose;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/** Drag to reorder in a media choose list: moves the item in the adapter's list and tells the listener. */
public final class ItemMoveCallback extends SwipeAnimator {
    private final MediaChooseAdapter adapter;
    private final RecyclerView.Adapter<?> notifier;

    public ItemMoveCallback(MediaChooseAdapter adapter, RecyclerView.Adapter<?> notifier) {
        super(new androidx.core.util.Pair<>(adapter, notifier));
        this.adapter = adapter;
        this.notifier = notifier;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(adapter.items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(adapter.items, i, i - 1);
            }
        }
        notifier.notifyItemMoved(from, to);
        if (adapter.selectionListener != null) {
            // one call per neighbouring swap above: the editor's listener swaps its per-clip lists at the two places
            int step = from < to ? 1 : -1;
            for (int i = from; i != to; i += step) {
                adapter.selectionListener.onItemMoved(i, i + step);
            }
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // a drag has ended: rebind, so each place shows its own slot length and taps carry the place
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) notifier.notifyDataSetChanged();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

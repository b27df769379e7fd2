// Stub: stands in for DiscreteScrollView's InfiniteScrollAdapter (not served): shows the items of
// the wrapped adapter over and over, so the list scrolls without end.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends d_2 {
    public InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        l = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (I != null) {
                    I.scrollToPosition(l.getItemCount() > 1 ? CENTER : 0);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(0, getItemCount());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    /** Position in the wrapped adapter of an adapter position of this one. */
    public int getRealPosition(int position) {
        return a(position);
    }
}

// Stub: stands in for DiscreteScrollView's InfiniteScrollAdapter internals (not served): wraps an
// adapter l and repeats its items without end, starting in the middle of a very long range.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class d_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Centre of the endless range, where scrolling starts. */
    public static final int CENTER = Integer.MAX_VALUE / 2;

    /** The wrapped adapter. */
    public RecyclerView.Adapter l;
    /** Layout manager of the list this adapter is shown in (set when attached). */
    public RecyclerView.LayoutManager I;

    public d_2() {
    }

    /** Position in the wrapped adapter of an endless-range position. */
    public int a(int position) {
        int count = l.getItemCount();
        if (count <= 1) {
            return position;
        }
        return Math.floorMod(position - CENTER, count);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        l.onAttachedToRecyclerView(recyclerView);
        I = recyclerView.getLayoutManager();
        if (l.getItemCount() > 1 && I != null) {
            I.scrollToPosition(CENTER);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        l.onDetachedFromRecyclerView(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return l.getItemCount() > 1 ? Integer.MAX_VALUE : l.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return l.getItemViewType(a(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return l.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        l.onBindViewHolder(holder, a(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        l.onBindViewHolder(holder, a(position), payloads);
    }
}

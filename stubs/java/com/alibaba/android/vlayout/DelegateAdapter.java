// Stub: stands in for vlayout's DelegateAdapter (com.alibaba.android:vlayout is not served): shows
// the items of its sub-adapters one after another, in the order they were added, and passes their
// change notices on with the positions shifted.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final List<l_2> adapters = new ArrayList<>();
    /** Own view type -> {adapter index, the adapter's view type}. */
    private final Map<Integer, int[]> viewTypes = new HashMap<>();
    private final Map<Long, Integer> viewTypeIds = new HashMap<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void addAdapter(l_2 adapter) {
        int start = getItemCount();
        adapters.add(adapter);
        adapter.registerAdapterDataObserver(new Forwarder(adapter));
        int count = adapter.getItemCount();
        if (count > 0) {
            notifyItemRangeInserted(start, count);
        }
    }

    private int offsetOf(l_2 adapter) {
        int offset = 0;
        for (l_2 a : adapters) {
            if (a == adapter) {
                return offset;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (l_2 a : adapters) {
            count += a.getItemCount();
        }
        return count;
    }

    /** {adapter index, position inside it}. */
    private int[] locate(int position) {
        int offset = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < offset + count) {
                return new int[]{i, position - offset};
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + offset);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int localType = adapters.get(at[0]).getItemViewType(at[1]);
        long key = ((long) at[0] << 32) | (localType & 0xffffffffL);
        Integer type = viewTypeIds.get(key);
        if (type == null) {
            type = viewTypeIds.size();
            viewTypeIds.put(key, type);
            viewTypes.put(type, new int[]{at[0], localType});
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] target = viewTypes.get(viewType);
        return adapters.get(target[0]).onCreateViewHolder(parent, target[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    private final class Forwarder extends RecyclerView.AdapterDataObserver {
        private final l_2 adapter;

        Forwarder(l_2 adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // only a plain refresh keeps the shifted positions right across sub-adapters
            notifyDataSetChanged();
        }
    }
}

// Stub: stands in for vlayout's DelegateAdapter.Adapter (com.alibaba.android:vlayout is not
// served): a sub-adapter of a DelegateAdapter, which names the layout helper of its items.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class l_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The helper that lays out this adapter's items. */
    public abstract e_2 a();
}

/*
 * Wraps another RecyclerView adapter and adds a blank spacer item at each end, so every list
 * position is one more than the wrapped adapter's position. Spacers use view type -1 and take a
 * width computed from the parent's measured width and columnCount. Real items pass creation and
 * binding to the wrapped adapter. That adapter must also implement AutoLocateHost, so each bound
 * item can be told whether it matches the horizontal view's selectedPosition.
 */
package com.velronor.moudle.camera.view;

import video.editor.support.ItemViewHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;
import androidx.recyclerview.widget.RecyclerView;
public final class AutoLocateAdapterWrapper extends RecyclerView.Adapter {

    public final LocateCenterHorizontalView horizontalView;
    public int itemWidth;
    public final RecyclerView.Adapter adapter;
    public final Context context;

    @Override
    public final int getItemCount() {
        // Adds two positions, the spacers at index 0 and at the last index; for example, 5 wrapped
        // items give 7.
        return this.adapter.getItemCount() + 2;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type -1 marks a spacer. If the wrapped adapter ever returned -1, its items would also
        // get a spacer view from onCreateViewHolder.
        if (i == 0 || i == getItemCount() - 1) {
            return -1;
        }
        return this.adapter.getItemViewType(i - 1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (i == 0 || i == getItemCount() - 1) {
            return;
        }
        // Subtracts one to undo the leading spacer, so the wrapped adapter sees its own positions.
        int wrappedPosition = i - 1;
        this.adapter.onBindViewHolder(viewHolder, wrappedPosition);
        // selectedPosition is compared in wrapped-adapter positions, not in list positions.
        if (this.horizontalView.selectedPosition == wrappedPosition) {
            ((AutoLocateHost) this.adapter).bindAutoLocateItem(true, wrappedPosition, viewHolder);
        } else {
            ((AutoLocateHost) this.adapter).bindAutoLocateItem(false, wrappedPosition, viewHolder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == -1) {
            View view = new View(this.context);
            // Half the parent width minus half of one column, using integer division. For example,
            // a width of 1080 and columnCount 5 give 540 - 108 = 432, so an item one column wide
            // placed after the spacer is centered at 540. A parent that has not been measured
            // yields width 0.
            this.itemWidth = viewGroup.getMeasuredWidth() / 2 - viewGroup.getMeasuredWidth() / this.columnCount / 2;
            view.setLayoutParams(new RecyclerView.LayoutParams(this.itemWidth, -1));
            return new ItemViewHolder(view);
        }
        return this.adapter.onCreateViewHolder(viewGroup, i);
    }

    /**
     * Divides the parent width when a spacer is created, so a value of 0 throws
     * ArithmeticException there.
     */
    public final int columnCount;

    public AutoLocateAdapterWrapper(LocateCenterHorizontalView horizontalView, RecyclerView.Adapter _adapter, Context _context, int i) {
        super();
        this.horizontalView = horizontalView;
        this.adapter = _adapter;
        this.context = _context;
        this.columnCount = i;
        // The cast to AutoLocateHost in onBindViewHolder depends on this check, which fails at
        // construction rather than at the first bind.
        if (!(_adapter instanceof AutoLocateHost)) {
            throw new RuntimeException(_adapter.getClass().getSimpleName() + " should implements com.jianglei.view.AutoLocateHorizontalView.IAutoLocateHorizontalView !");
        }
    }
}

/*
 * Picker list that snaps to the item nearest the centre, recolours the centred item while
 * scrolling and reports that item's tagged index as the new selection once scrolling stops.
 * setItems builds a TimelapseAdapter, resets the selection and installs the layout manager and
 * snap helper. onScrolled handles the highlight. onScrollStateChanged handles selection through
 * setTargetPosition, which updates the adapter and scrolls. selectedPosition is kept one above the
 * index callers use, so getSelectedPosition subtracts one and setTargetPosition adds one. While
 * disabled, the view consumes touch events.
 */
package com.velronor.remote.widget.timelapse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import listener.CenteredItemClickListener;
import listener.CenteredItemScrolledListener;
import listener.CompletionCallback;

import com.velronor.remote.R;

import timelapse.SmoothScrollLayoutManager;

import app.timelapse.DurationViewHolder;
import app.timelapse.TimelapseAdapter;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.LinearSnapHelper;

public class CenteredRecyclerView extends RecyclerView implements CompletionCallback {

    /**
     * Adapter position of the selected item, one above the caller-facing index. -1 means nothing
     * is selected.
     */
    public int selectedPosition = -1;
    public TimelapseAdapter adapter;
    public LinearSnapHelper snapHelper;
    public SmoothScrollLayoutManager layoutManager;

    public CenteredItemClickListener itemClickListener;
    public CenteredItemScrolledListener itemScrolledListener;

    /**
     * Both colours are read from XML attributes, default to white, and are copied into every
     * adapter this view gets.
     */
    public int itemTextColor;
    public int itemActiveTextColor;

    public CenteredRecyclerView(@NonNull Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CenteredRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CenteredRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Called by every constructor. With null attrs, both colours fall back to white.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenteredRecyclerView);
        itemTextColor = typedArray.getColor(R.styleable.CenteredRecyclerView_itemTextColor, Color.WHITE);
        itemActiveTextColor = typedArray.getColor(R.styleable.CenteredRecyclerView_itemActiveTextColor, Color.WHITE);
        typedArray.recycle();
    }

    /**
     * The layout manager and snap helper are created only once, so repeated setItems calls reuse
     * them. Attaching the snap helper again to this same view adds nothing.
     */
    public final void initLayout() {
        if (layoutManager == null) {
            layoutManager = new SmoothScrollLayoutManager(getContext(), 0, false);
        }
        if (snapHelper == null) {
            snapHelper = new LinearSnapHelper();
        }

        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    @NonNull
    @Override
    public Size getParentSize() {
        return new Size(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Converts the internal position back to the caller's index. For example, 5 gives 4, and both
     * -1 (no selection) and 0 give 0.
     */
    public int getSelectedPosition() {
        return selectedPosition > 0 ? selectedPosition - 1 : 0;
    }

    @Nullable
    public Size getSelectedViewSize() {
        if (selectedPosition > 0 && getChildCount() > 0) {
            ViewHolder vh = findViewHolderForAdapterPosition(selectedPosition);
            if (vh != null) {
                int width = vh.itemView.getWidth();
                int height = vh.itemView.getHeight();
                return new Size(width, height);
            }
        }

        return null;
    }

    /**
     * items must be an ArrayList or the cast throws. The selection is reset to -1 on both this
     * view and the adapter, and the current click listener and colours carry over to the new
     * adapter.
     */
    public void setItems(List items) {
        adapter = new TimelapseAdapter((ArrayList) items);
        adapter.clickListener = itemClickListener;
        adapter.textColor = itemTextColor;
        adapter.activeTextColor = itemActiveTextColor;
        adapter.setSelectedPosition(-1);

        selectedPosition = -1;
        setAdapter(adapter);
        initLayout();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof TimelapseAdapter) {
            ((TimelapseAdapter) adapter).recyclerView = this;
            ((TimelapseAdapter) adapter).textColor = itemTextColor;
            ((TimelapseAdapter) adapter).activeTextColor = itemActiveTextColor;
        }

        super.setAdapter(adapter);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent e) {
        if (!isEnabled()) {
            return true;
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        if (!isEnabled()) {
            return true;
        }

        return super.onRequestSendAccessibilityEvent(child, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return true;
        }

        return super.onTouchEvent(e);
    }

    /**
     * ScrollStateChanged only setTargetPosition after scroll stop
     */
    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int childCount = getChildCount();
            int oldPos = selectedPosition;
            // Needs more than two children, a snap helper and a layout manager. Before initLayout
            // runs, or while two or fewer children are laid out, no selection is reported.
            if (childCount > 2 && snapHelper != null && getLayoutManager() != null) {
                View view = snapHelper.findSnapView(getLayoutManager());
                if (view != null) {
                    ViewHolder vh = getChildViewHolder(view);
                    // The snapped item's adapter position is compared with selectedPosition, but
                    // the new index is parsed from the item's tag string, and a tag that is not a
                    // numeric String throws. setTargetPosition then adds one, so a tag of "3"
                    // gives selectedPosition 4.
                    if (vh instanceof DurationViewHolder && vh.getAdapterPosition() != oldPos) {
                        int newPos = Integer.parseInt((String)vh.itemView.getTag());
                        setTargetPosition(newPos);
                        if (itemScrolledListener != null) itemScrolledListener.onItemScrolled(newPos);
                    }
                }
            }
        }
    }

    /**
     * Highlights the item under the horizontal center and resets the others.
     */
    @Override
    public final void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Half the width, found by shifting. An item counts as centred only if this x lies
        // strictly between its left and right edges.
        int mRecyclerCenterX = getWidth() >> 1;
        int childCount = getChildCount();

        // When two or fewer children are laid out, no item is recoloured.
        if (childCount > 2) {
            DurationViewHolder dvh;
            for (int i=0; i<childCount; i++) {
                View child = getChildAt(i);
                ViewHolder vh = getChildViewHolder(child);
                if (vh instanceof DurationViewHolder) {
                    int position = vh.getAbsoluteAdapterPosition();
                    if (child.getLeft() < mRecyclerCenterX && mRecyclerCenterX < child.getRight()) {
                        String.format("onScrolled: %d -> (%d < %d < %d)", position, child.getLeft(), mRecyclerCenterX, child.getRight());
                        dvh = (DurationViewHolder) vh;
                        // The expanded flag records whether a holder is highlighted, so its text
                        // colour is set only when that state changes.
                        if (!dvh.expanded) {
                            dvh.expanded = true;
                            int activeColor = dvh.activeTextColor;
                            TextView textView = dvh.durationText;
                            if (textView != null) {
                                textView.setTextColor(activeColor);
                            }
                        }
                    } else {
                        dvh = (DurationViewHolder) vh;
                        if (dvh.expanded) {
                            dvh.expanded = false;
                            int normalColor = dvh.textColor;
                            TextView textView = dvh.durationText;
                            if (textView != null) {
                                textView.setTextColor(normalColor);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setTargetPosition(int position) {
        // Converts the index to an adapter position, so index 2 becomes position 3. Asking for the
        // current index again only logs a warning, with no scroll and no adapter update.
        int realTarget = position + 1;
        if (selectedPosition == realTarget) {
            Log.w("CenteredRecyclerView", "setTargetPosition: same position " + position);
            return;
        }

        selectedPosition = realTarget;
        if (adapter != null) {
            adapter.setSelectedPosition(realTarget);
        }
        // When the scroll ends on the target, its adapter position equals selectedPosition, so
        // onScrollStateChanged does not report it a second time.
        smoothScrollToPosition(realTarget);
    }

    /**
     * Post Callback to define selected Highlighted item click
     */
    public void setCenteredItemClickListener(CenteredItemClickListener listener) {
        // Stored so that later setItems calls pass it to each new adapter. It is also pushed to
        // the current adapter if one exists.
        itemClickListener = listener;

        if (adapter != null) {
            adapter.clickListener = listener;
        }
    }

    /**
     * Post Callback to define onScroll Highlighted Selected
     */
    public void setCenteredItemScrolledListener(CenteredItemScrolledListener listener) {
        // Called from onScrollStateChanged with the tag index, not the adapter position.
        itemScrolledListener = listener;
    }
}

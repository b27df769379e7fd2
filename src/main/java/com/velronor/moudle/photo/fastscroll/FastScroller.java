package com.velronor.moudle.photo.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import animation.FastScrollAnimation;
import animation.FastScrollViewAnimation;
import app.fastscroll.FastScrollListener;
import app.fastscroll.LabelProvider;
import app.ui.ToastHelper;

import com.velronor.moudle.photo.R;

/**
 * A fast scroller for a RecyclerView: a track with a draggable handle that follows the list and, when dragged,
 * scrolls it; a bubble shows the adapter's label (LabelProvider) while dragging.
 */
public class FastScroller extends FrameLayout {

    public RecyclerView recyclerView;
    public View handle;
    public View track;
    public TextView bubble;
    public boolean dragging;
    public int orientation = VERTICAL;
    public final FastScrollViewAnimation viewProvider = new FastScrollViewAnimation();
    public FastScrollListener scrollListener;

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        track = new View(context);
        addView(track, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bubble = new TextView(context);
        bubble.setBackgroundResource(R.drawable.fastscroll__default_bubble);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        ImageView handleView = new ImageView(context);
        handleView.setImageResource(R.drawable.fastscroll_default_timeline_tag);
        handle = handleView;
        addView(handle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        viewProvider.scroller = this;
        viewProvider.handleView = handle;
        viewProvider.trackView = track;
        viewProvider.contentView = bubble;
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onHandleTouch(event);
            }
        });
    }

    public FastScrollAnimation getViewProvider() {
        return viewProvider;
    }

    public boolean isVertical() {
        return orientation == VERTICAL;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null && scrollListener != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        scrollListener = new FastScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Places the handle (and bubble) at the given fraction (0..1) of the track. */
    public void setScrollerPosition(float relativePos) {
        if (Float.isNaN(relativePos) || Float.isInfinite(relativePos)) {
            relativePos = 0f;
        }
        float fraction = Math.max(0f, Math.min(1f, relativePos));
        if (isVertical()) {
            float y = fraction * (getHeight() - handle.getHeight());
            handle.setY(y);
            bubble.setY(Math.max(0f, y + handle.getHeight() / 2f - bubble.getHeight()));
        } else {
            float x = fraction * (getWidth() - handle.getWidth());
            handle.setX(x);
            bubble.setX(Math.max(0f, x + handle.getWidth() / 2f - bubble.getWidth()));
        }
    }

    public boolean onHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                bubble.setVisibility(VISIBLE);
                // grabbed: the scroll listener keeps the handle shown while it is held
                viewProvider.getShowAnimator().I = true;
                ((ToastHelper) viewProvider.getShowAnimator().a).grabAnimator.start();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float fraction = relativePosition(event);
                setScrollerPosition(fraction);
                scrollRecyclerTo(fraction);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble.setVisibility(INVISIBLE);
                viewProvider.getShowAnimator().I = false;
                ((ToastHelper) viewProvider.getShowAnimator().a).releaseAnimator.start();
                return true;
            default:
                return false;
        }
    }

    public float relativePosition(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        if (isVertical()) {
            float range = getHeight() - handle.getHeight();
            return range <= 0 ? 0f : (event.getRawY() - location[1] - handle.getHeight() / 2f) / range;
        }
        float range = getWidth() - handle.getWidth();
        return range <= 0 ? 0f : (event.getRawX() - location[0] - handle.getWidth() / 2f) / range;
    }

    public void scrollRecyclerTo(float fraction) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        int position = (int) (Math.max(0f, Math.min(1f, fraction)) * (itemCount - 1));
        recyclerView.scrollToPosition(position);
        if (recyclerView.getAdapter() instanceof LabelProvider) {
            bubble.setText(((LabelProvider) recyclerView.getAdapter()).getLabel(position));
        }
    }
}

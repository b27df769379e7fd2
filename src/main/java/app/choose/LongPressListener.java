/*
 * Detects a press held in place on a RecyclerView and, on release, reports it to click handling
 * through the view's tag. A down event records the start point, keeps a copy of the event and
 * schedules the long-press task on the handler after the delay. Moving more than 50 pixels on
 * either axis, lifting or cancelling removes that pending task. The listener never claims the
 * gesture, so events still reach the list and its children.
 */
package app.choose;

import android.os.Handler;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.TaskRunnable;

public final class LongPressListener implements RecyclerView.OnItemTouchListener {
    public int initialY;
    public final Handler handler;
    public final TemplateGestureListener owner;
    public final TaskRunnable longPressRunnable;
    public final long longPressDelay;
    public final RecyclerView recyclerView;
    /**
     * Copy of the latest down event; it is recycled before being replaced and on a large move or
     * release, so pooled events are returned.
     */
    public MotionEvent lastEvent;
    /**
     * Cleared at every down and copied into the RecyclerView's tag on release.
     */
    public boolean selected;
    public int initialX;

    public LongPressListener(final TemplateGestureListener owner, Handler handler,
                             RecyclerView recyclerView, long longPressDelay) {
        this.owner = owner;
        this.handler = handler;
        this.recyclerView = recyclerView;
        this.longPressDelay = longPressDelay;
        this.selected = false;

        // Create a Runnable to handle the long press action
        this.longPressRunnable = new TaskRunnable(this, 2);

    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Start listening for long press
                selected = false;
                // Drops any task still pending from an earlier press, so at most one is scheduled.
                handler.removeCallbacks(longPressRunnable);

                initialX = touchX;
                initialY = touchY;

                if (lastEvent != null) lastEvent.recycle();
                // A copy is kept because the framework reuses the event object it passes in after
                // this call returns.
                lastEvent = MotionEvent.obtain(event);
                handler.postDelayed(longPressRunnable, longPressDelay);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Check if the finger moved too much, cancel long press
                if (Math.abs(initialX - touchX) > 50 || Math.abs(initialY - touchY) > 50) {
                    if (lastEvent != null) lastEvent.recycle();
                    lastEvent = null;
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (lastEvent != null) lastEvent.recycle();
                lastEvent = null;
                handler.removeCallbacks(longPressRunnable);
                // The tag is set before performClick so a click handler can read whether a long
                // press was selected.
                this.recyclerView.setTag(this.selected);
                this.recyclerView.performClick();
                break;
            }
            // Unlike release, cancel keeps the stored event; the next down recycles it.
            case MotionEvent.ACTION_CANCEL: {
                // Cancel the pending long press
                handler.removeCallbacks(longPressRunnable);
                break;
            }
        }
        // Because this is always false, RecyclerView never routes events to this listener's
        // onTouchEvent.
        return false; // Let the event propagate
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Not used
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Not used
    }
}

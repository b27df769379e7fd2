/*
 * Adds drag selection with edge autoscroll to a RecyclerView as an item touch listener. While
 * enabled is true and the adapter has items, onInterceptTouchEvent claims the gesture and sets the
 * edge bounds. onTouchEvent then feeds each move to updateSelection, which compares the range from
 * startPosition to the touched position with the range last reported, and tells the
 * OnRangeChangedListener only what changed. Past an edge, startAutoScroll runs an OverScroller
 * that paces autoScrollRunnable once per frame, and each frame applyScroll moves the list and
 * reselects at the last finger point; reset clears this state and stops scrolling.
 */
package app.scroll;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import logging.PlatformAdapter;

import java.util.WeakHashMap;

public final class EdgeScrollHelper implements RecyclerView.OnItemTouchListener {

    /**
     * Height of the bottom edge band: 56 dp converted with the system display density, for example
     * 154 px at density 2.75.
     */
    public final int edgeThreshold = (int) (Resources.getSystem().getDisplayMetrics().density * 56.0F);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * scrollRunnable (mode 0) runs on the handler, while autoScrollRunnable runs on the
     * RecyclerView's animation frames.
     */
    public final AutoScrollRunnable scrollRunnable;
    public final AutoScrollRunnable autoScrollRunnable;
    public OnRangeChangedListener listener;
    public RecyclerView recyclerView;
    /**
     * Holds, as its target, the OverScroller that paces autoscroll frames; startAutoScroll creates
     * it on first use.
     */
    public CallbackDispatcher scroller;

    public ScaleGestureDetector scaleDetector;

    /**
     * Touch y bounds beyond which autoscroll starts; these are set on every intercepted event.
     */
    public int topEdge;
    public int bottomEdge;

    /**
     * Last adapter position seen under the finger, so repeated moves over the same item report
     * nothing.
     */
    public int lastTouchedPosition;
    /**
     * Inclusive range last reported as selected; -1 means nothing has been reported yet.
     */
    public int selectedStart;
    public int selectedEnd;
    /**
     * Anchor position that the selection extends from; while it is -1, updateSelection reports
     * nothing.
     */
    public int startPosition;
    /**
     * Signed number of pixels per autoscroll step, before applyScroll clamps it.
     */
    public int scrollDelta;

    public boolean scrollingUp;
    public boolean scrollingDown;
    public boolean enabled;

    /**
     * Last finger point held past an edge, with Float.MIN_VALUE as the sentinel for no point;
     * applyScroll reselects under this point while the list moves beneath a finger that stays
     * still.
     */
    public float lastX;
    public float lastY;

    public EdgeScrollHelper() {
        this.scrollRunnable = new AutoScrollRunnable(EdgeScrollHelper.this, 0);
        this.autoScrollRunnable = new AutoScrollRunnable(EdgeScrollHelper.this, 1);
        this.reset();
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Two-finger input while selection is off is fed to the scale detector, but false is
        // returned so the RecyclerView still handles the touch.
        if (!this.enabled && e.getPointerCount() == 2 && this.scaleDetector != null) {
            final ScaleGestureDetector detector = this.scaleDetector;
            final ScaleGestureDetector scaleGestureDetector = detector;
            scaleGestureDetector.onTouchEvent(e);
            return false;
        }

        if (this.enabled) {
            // With an empty adapter, the helper never claims the gesture.
            final int itemCount = recyclerView.getAdapter().getItemCount();
            if (itemCount != 0) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        PlatformAdapter.getInstance();
                        // A first or extra pointer going down clears all earlier gesture state,
                        // including enabled.
                        this.reset();
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        PlatformAdapter.getInstance();
                        PlatformAdapter.getInstance();
                        this.reset();
                        break;
                    }
                }

                this.recyclerView = recyclerView;
                final int height = recyclerView.getHeight();
                // The top bound lies 20 px above the view, so upward scrolling starts only once
                // the finger leaves the top. The bottom bound sits edgeThreshold inside the bottom
                // edge; for example, a height of 1800 with a threshold of 154 gives 1646.
                this.topEdge = -20;
                this.bottomEdge = height - this.edgeThreshold;
                // Returning true sends the rest of the gesture to onTouchEvent.
                return true;
            }
        }

        return false;
    }

    public static void applyScroll(EdgeScrollHelper h, int delta) {
        // Clamped to the range -16 to 16 px per step; for example, 28 becomes 16 and -10 stays
        // -10.
        delta = delta > 0 ? Math.min(delta, 16) : Math.max(delta, -16);
        h.recyclerView.scrollBy(0, delta);
        final float lastX = h.lastX;
        // Selection is checked again at the remembered finger point, so items that scroll under it
        // join the range; this is skipped when no point is recorded.
        if (lastX != Float.MIN_VALUE) {
            final float lastY = h.lastY;
            if (lastY != Float.MIN_VALUE) {
                h.updateSelection(h.recyclerView, lastX, lastY);
            }
        }
    }

    public final void reset() {
        enabled = false;
        startPosition = -1;
        lastTouchedPosition = -1;
        selectedStart = -1;
        selectedEnd = -1;
        // Stops both scroll loops. A scroller exists only after startAutoScroll has seen a
        // non-null recyclerView, so the removal below has a view to act on.
        handler.removeCallbacks(scrollRunnable);
        scrollingUp = false;
        scrollingDown = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        final CallbackDispatcher s = this.scroller;
        if (s != null && !((OverScroller) s.target).isFinished()) {
            this.recyclerView.removeCallbacks(this.autoScrollRunnable);
            ((OverScroller) this.scroller.target).abortAnimation();
        }
    }

    public final void startAutoScroll() {
        final View rv = this.recyclerView;
        if (rv != null) {
            final Context context = rv.getContext();
            // Created on first use with a linear interpolator, so the frame pacing stays even.
            if (this.scroller == null) {
                final OverScroller overScroller = new OverScroller(context, new LinearInterpolator());
                this.scroller = new CallbackDispatcher(5, false);
                this.scroller.target = overScroller;
            }

            // A scroller that is already running is left alone, so entering an edge a second time
            // only updates scrollDelta. Old frame callbacks are removed before posting, so that
            // only one loop runs.
            if (((OverScroller) scroller.target).isFinished()) {
                this.recyclerView.removeCallbacks(this.autoScrollRunnable);
                final CallbackDispatcher s = this.scroller;
                final int currY = ((OverScroller) s.target).getCurrY();
                final int dy = 5000;
                // A 5000 px move over 100000 ms keeps computeScrollOffset true for up to 100 s.
                // Only this running state is used, because applyScroll moves the list by
                // scrollDelta.
                final int duration = 100000;
                ((OverScroller) s.target).startScroll(0, currY, 0, dy, duration);
                final View rv2 = this.recyclerView;
                final AutoScrollRunnable runnable = this.autoScrollRunnable;
                rv2.postOnAnimation(runnable);
            }
        }
    }

    public final void updateSelection(RecyclerView rv, float x, float y) {
        final View child = rv.findChildViewUnder(x, y);
        if (child != null) {
            final int pos = rv.getChildAdapterPosition(child);
            // Views with no adapter position (-1) are ignored.
            if (pos != -1) {
                if (lastTouchedPosition != pos) {
                    lastTouchedPosition = pos;
                    if (listener != null) {
                        // The first report marks the whole span from start to finger; for example,
                        // start 5 with the finger on 8 reports 5 to 8 as true.
                        if (startPosition != -1 && pos != -1) {
                            int newStart = Math.min(startPosition, pos);
                            final int newEnd = Math.max(startPosition, lastTouchedPosition);
                            // Later reports send only the difference. With start 5 and range 5 to
                            // 8, moving to 6 reports 7 to 8 as false; moving on to 3 then reports
                            // 3 to 4 as true and 6 to 6 as false.
                            if (selectedStart != -1 && selectedEnd != -1) {
                                if (newStart > selectedStart) {
                                    listener.onRangeChanged(selectedStart, newStart - 1, false);
                                } else if (newStart < selectedStart) {
                                    listener.onRangeChanged(newStart, selectedStart - 1, true);
                                }

                                if (newEnd > selectedEnd) {
                                    listener.onRangeChanged(selectedEnd + 1, newEnd, true);
                                } else if (newEnd < selectedEnd) {
                                    listener.onRangeChanged(newEnd + 1, selectedEnd, false);
                                }
                            } else {
                                if (newEnd - newStart == 1) {
                                    listener.onRangeChanged(newStart, newStart, true);
                                } else {
                                    listener.onRangeChanged(newStart, newEnd, true);
                                }
                            }

                            selectedStart = newStart;
                            selectedEnd = newEnd;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (enabled) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling any pointer ends the gesture and stops autoscroll.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    this.reset();
                    return;
                case MotionEvent.ACTION_MOVE: {
                    // While autoscroll runs, applyScroll updates the selection instead.
                    if (!scrollingUp && !scrollingDown) {
                        this.updateSelection(rv, e.getX(), e.getY());
                    }

                    final int y = (int) e.getY();
                    if (y < this.topEdge) {
                        this.lastX = e.getX();
                        this.lastY = e.getY();
                        // Speed grows with the distance past the edge: y = -80 with topEdge -20
                        // gives -(60)/6 = -10 px per step.
                        this.scrollDelta = -(this.topEdge - y) / 6;
                        if (!this.scrollingUp) {
                            this.scrollingUp = true;
                            this.startAutoScroll();
                        }

                        return;
                    }

                    if (y > this.bottomEdge) {
                        this.lastX = e.getX();
                        this.lastY = e.getY();
                        // For example, y = 1706 with bottomEdge 1646 gives 60/6 = 10 px per step.
                        this.scrollDelta = (y - this.bottomEdge) / 6;
                        // Only the first move past an edge starts the scroller; later moves only
                        // update scrollDelta.
                        if (!this.scrollingDown) {
                            this.scrollingDown = true;
                            this.startAutoScroll();
                        }

                        return;
                    }

                    // Back between the edges: the flags and the point are cleared, and a running
                    // scroller is aborted, which ends the frame loop.
                    this.scrollingDown = false;
                    this.scrollingUp = false;
                    this.lastX = Float.MIN_VALUE;
                    this.lastY = Float.MIN_VALUE;
                    final CallbackDispatcher s = this.scroller;
                    if (s != null && !((OverScroller) s.target).isFinished()) {
                        this.recyclerView.removeCallbacks(this.autoScrollRunnable);
                        ((OverScroller) this.scroller.target).abortAnimation();
                        return;
                    }
                    break;
                }
            }
        }

    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {

    }
}

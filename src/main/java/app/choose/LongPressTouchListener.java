package app.choose;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/** Reports a long press to the gesture listener after a set delay, unless the finger lifts or moves first. */
public final class LongPressTouchListener implements RecyclerView.OnItemTouchListener {
    private final TemplateGestureListener gestureListener;
    private final Handler handler;
    private final long delayMillis;
    private final int touchSlop;
    private MotionEvent downEvent;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            MotionEvent event = downEvent;
            if (event != null && gestureListener != null) {
                gestureListener.onLongPress(event);
            }
        }
    };

    public LongPressTouchListener(TemplateGestureListener gestureListener, Handler handler, RecyclerView recyclerView, long delayMillis) {
        this.gestureListener = gestureListener;
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancel();
                downEvent = MotionEvent.obtain(e);
                handler.postDelayed(longPress, delayMillis);
                break;
            case MotionEvent.ACTION_MOVE:
                if (downEvent != null && (Math.abs(e.getX() - downEvent.getX()) > touchSlop
                        || Math.abs(e.getY() - downEvent.getY()) > touchSlop)) {
                    cancel();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            cancel();
        }
    }

    private void cancel() {
        handler.removeCallbacks(longPress);
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
    }
}

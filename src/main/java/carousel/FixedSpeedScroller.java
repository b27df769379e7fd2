package carousel;

import android.content.Context;
import android.widget.Scroller;

/** Scroller whose page changes all take duration ms (a duration of 0 or less keeps the requested one). */
public final class FixedSpeedScroller extends Scroller {
    public int duration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int requested) {
        super.startScroll(startX, startY, dx, dy, duration > 0 ? duration : requested);
    }
}

package app.videoeditor.cut;

import android.view.MotionEvent;
import android.view.View;

import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;

/**
 * Touch on the cut screen's frame strip: when the finger lifts, the last scrolled position is
 * applied as a programmatic seek, which gets through even while a user seek is still pending.
 */
public final class TimelineTouchListener implements View.OnTouchListener {
    public final ActivityCutVideo activity;

    public TimelineTouchListener(ActivityCutVideo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.seekTo(activity.getLastSeekMs(), false);
        }
        return false;
    }
}

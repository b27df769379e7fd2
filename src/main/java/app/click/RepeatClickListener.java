/*
 * Starts or stops a repeating TimerActionTask on the activity's shared timer. Action 0 starts it,
 * and any other action stops it. Both paths lock on the activity and change its running flag
 * together with the timer.
 */
package app.click;

import android.view.View;

import com.calvetec.app.activity.VelronorSettingsActivity;

import java.util.Timer;

public final class RepeatClickListener implements View.OnClickListener {
    public final int action;
    public final VelronorSettingsActivity activity;

    public RepeatClickListener(VelronorSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                startRepeat(v);
                break;
            default:
                stopRepeat();
                break;
        }
    }

    private void startRepeat(View view) {
        // An earlier timer is cancelled first, so two timers never fire the task at the same time.
        Timer timer = activity.timer;
        if (timer != null) {
            timer.cancel();
        }
        activity.timer = new Timer();

        synchronized (activity) {
            activity.running = true;
            // The task runs with no initial delay and a 40 ms period, which is about 25 runs per
            // second.
            activity.timer.schedule(new TimerActionTask(activity, 0), 0, 40);
        }
    }

    private void stopRepeat() {
        VelronorSettingsActivity activity = this.activity;
        synchronized (activity) {
            // If no timer was ever created, a stop does nothing and leaves running unchanged.
            if (activity.timer != null) {
                activity.running = false;
                activity.timer.cancel();
            }
        }
    }
}

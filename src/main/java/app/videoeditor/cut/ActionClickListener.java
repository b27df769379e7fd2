/*
 * Click handler for the cut-video screen, with its behaviour chosen by actionId. Action 0 toggles
 * playback. Any other value hands the selection back through the EventBus and closes the screen.
 */
package app.videoeditor.cut;

import android.view.View;

import app.click.TimerActionTask;
import org.greenrobot.eventbus.EventBus;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;

import java.util.Timer;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final ActivityCutVideo activity;

    public ActionClickListener(ActivityCutVideo activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0:
                if (activity.getPlayer().isPlaying()) {
                    activity.playButton.setVisibility(View.VISIBLE);
                    activity.getPlayer().pause();
                } else {
                    activity.playButton.setVisibility(View.GONE);
                    // Playback always restarts from the selection start rather than resuming from
                    // where it paused.
                    activity.getPlayer().seekTo(activity.getSelectionStartMs());
                    activity.getPlayer().play();

                    // The progress timer is created only once; later plays reuse it, so the 50 ms
                    // task is never scheduled twice.
                    if (activity.getProgressTimer() == null) {
                        activity.setProgressTimer(new Timer());
                        /*
                         * 每 50ms 执行一次的定时任务
                         */
                        TimerActionTask action = new TimerActionTask(activity, 14);
                        activity.getProgressTimer().schedule(action, 0, 50L);
                    }
                }
                break;
            default:
                // The selection start and the last seek position are written into videoInfo before
                // it is posted, so subscribers read the updated values.
                activity.videoInfo.startMs = activity.getSelectionStartMs();
                activity.videoInfo.seekMs = activity.getLastSeekMs();
                EventBus.getDefault().post(activity.videoInfo);
                activity.finish();
        }
    }
}

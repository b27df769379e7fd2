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
                // While paused the play button is shown, and while playing it is hidden.
                if (activity.player.isPlaying()) {
                    activity.playButton.setVisibility(View.VISIBLE);
                    activity.player.pause();
                } else {
                    activity.playButton.setVisibility(View.GONE);
                    activity.player.prepare(5, activity.selectionStartMs);
                    activity.player.start();

                    // The timer is created only once. Pressing play again does not stack a second
                    // 50 ms task.
                    if (activity.progressTimer == null) {
                        activity.progressTimer = new Timer();
                        /*
                         * 每 50ms 执行一次的定时任务
                         */
                        TimerActionTask action = new TimerActionTask(activity, 14);
                        activity.progressTimer.schedule(action, 0, 50L);
                    }
                }
                break;
            default:
                // These fields are written before posting, so receivers of videoInfo see the
                // chosen start and seek position. The screen then closes.
                activity.videoInfo.startMs = activity.selectionStartMs;
                activity.videoInfo.seekMs = activity.lastSeekMs;
                EventBus.getDefault().post(activity.videoInfo);
                activity.finish();
        }
    }
}

/*
 * Keeps the cut screen's preview in step with timeline scrolling. A scroll pauses a playing video
 * and shows the play button. The horizontal offset is then stored as the last seek position and
 * passed to seekTo.
 */
package app.videoeditor.cut;

import android.view.View;

import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;

public final class TimelineScrollListener implements View.OnScrollChangeListener {
    public final ActivityCutVideo activity;

    public TimelineScrollListener(ActivityCutVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ActivityCutVideo activityCutVideo = activity;
        if (activityCutVideo.getPlayer().isPlaying()) {
            activityCutVideo.playButton.setVisibility(View.VISIBLE);
            activityCutVideo.getPlayer().pause();
        }

        activityCutVideo.setLastSeekMs(scrollX);

        /*
         * 按滚动位置预览
         */
        activityCutVideo.seekTo(scrollX, true);
    }
}

/*
 * UI step of the cut-video screen, chosen by accessLevel. Step 0 lays out the thumbnail row once
 * frames have been extracted. Any other value records the selection bar's width from rectView.
 */
package app.videoeditor.cut;

import android.graphics.Bitmap;
import android.os.Handler;

import app.dispatch2.TaskRunnable;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;

public final class CutVideoTask implements Runnable {
    /**
     * 任务定义
     */
    public final int accessLevel;
    public final ActivityCutVideo activity;

    public CutVideoTask(ActivityCutVideo activity, int accessLevel) {
        this.accessLevel = accessLevel;
        this.activity = activity;
    }

    @Override
    public void run() {
        final ActivityCutVideo activityCutVideo = this.activity;
        switch (accessLevel) {
            case 0:
                /*
                 * 累计缩略图行的总宽度，并计算可滑动的宽度
                 */
                activityCutVideo.setTotalWidth(activityCutVideo.getTotalWidth() + activityCutVideo.getFrameWidth());     // 左边框
                // totalWidth is only added to, so running this case twice doubles the width.
                for (Object bitmap : activityCutVideo.frames) {
                    activityCutVideo.setTotalWidth(activityCutVideo.getTotalWidth() + activityCutVideo.getThumbWidth()); // 一帧缩略图
                }

                // Passes a null bitmap with the border width, which matches the right border added
                // next to totalWidth.
                activityCutVideo.showThumbnail(null, activityCutVideo.getFrameWidth(), activityCutVideo.getRowHeight());
                activityCutVideo.setTotalWidth(activityCutVideo.getTotalWidth() + activityCutVideo.getFrameWidth());     // 右边框

                // The track is the distance the bar can travel. For example, a total of 900 with a
                // bar of 100 and borders of 20 leaves 900 - 100 - 40 = 760. barWidth must already
                // have been set by the other step, or the value it holds at that point is used.
                activityCutVideo.setTrackWidth(activityCutVideo.getTotalWidth() - activityCutVideo.getBarWidth() - activityCutVideo.getFrameWidth() * 2);

                if (activityCutVideo.videoInfo.seekMs > 0) {
                    // Only when a seek position is already set is a TaskRunnable with code 16
                    // posted, 100 ms later, on a Handler for the current thread.
                    new Handler().postDelayed(new TaskRunnable(this, 16), 100);
                }

                return;
            default:
                activityCutVideo.setBarWidth(activityCutVideo.rectView.getWidth());
                return;
        }
    }
}

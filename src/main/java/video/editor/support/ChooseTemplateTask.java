/*
 * Runnable that performs one of two deferred actions on an ActivityChooseTemplate, chosen by the
 * index given at construction: index 0 opens ActivityEditVideo from that activity, and any other
 * index calls restoreSelection on it.
 */
package video.editor.support;

import android.content.Intent;

import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;

public final class ChooseTemplateTask implements Runnable {
    public final ActivityChooseTemplate activity;
    public final int taskIndex;

    public ChooseTemplateTask(ActivityChooseTemplate activity, int taskIndex) {
        this.taskIndex = taskIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityChooseTemplate act = this.activity;
        int idx = this.taskIndex;
        // Only 0 is special, so indices such as 1 or 7 all fall through to restoring the
        // selection.
        switch (idx) {
            case 0:
                {
                    Intent intent = new Intent(act, ActivityEditVideo.class);

                    act.startActivity(intent);
                    return;
                }
            default:
                act.restoreSelection();
        }
    }
}

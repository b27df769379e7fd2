/*
 * Deferred actions on an ActivityEditVideo chosen by taskType. Type 0 re-applies the template
 * layout and restarts export, type 1 deletes temporary files from the draft video directory, and
 * any other value starts export. EditVideoTask types 5 and 3 post types 0 and 2 here after a 500
 * ms delay.
 */
package video.editor.support;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;

import java.io.File;

public final class EditVideoCleanupTask implements Runnable {
    public final int taskType;
    public final ActivityEditVideo video;

    public EditVideoCleanupTask(ActivityEditVideo video, int taskType) {
        this.taskType = taskType;
        this.video = video;
    }

    @Override
    public final void run() {
        ActivityEditVideo act = this.video;

        switch (this.taskType) {
            case 0 :
                {
                    act.applyTemplateLayout();
                    act.restartExport();
                    return;
                }
            case 1 :
                {
                    FilePathUtils filePathUtils = FilePathUtils.getInstance();

                    ActivityEditVideo owner = act.getActivity();
                    // Remove temporary files, keeping the transition ones
                    File[] files = FilePathUtils.getDraftVideoDir(owner).listFiles();
                    // listFiles returns null when the directory is missing or unreadable; the
                    // check turns that case, and an empty directory, into a no-op.
                    if (files != null && files.length > 0) {
                        for (File f0 : files) {
                            String name = f0.getName();
                            // A file is deleted only if its name contains "tmp_" and not
                            // "gent_trans_". For example, "tmp_clip1.mp4" is removed and
                            // "tmp_gent_trans_2.mp4" is kept. The result of delete is ignored, so
                            // a failed deletion goes unreported.
                            if (name.contains("tmp_") &&
                                    f0.getName().contains("gent_trans_") == false) {
                                f0.delete();
                            }
                        }
                    }
                    return;
                }
            default :
                {
                    act.startExport();
                    return;
                }
        }
    }
}

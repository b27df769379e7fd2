/*
 * A BaseTask built on an EglCore, adding no behaviour of its own.
 */
package media2;

import egl.EglCore;
import task.BaseTask;

public final class VideoMergeTask extends BaseTask {
    public VideoMergeTask(final EglCore eglCore) {
        super(eglCore);
    }
}

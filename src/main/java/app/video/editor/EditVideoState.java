/*
 * Groups video-editing state: output path, activity, encoder thread, a lock object and a static
 * default limit of 30.
 */
package app.video.editor;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;

public final class EditVideoState {
    public String outputPath;
    public ActivityEditVideo editActivity;
    public EncoderThread thread;
    public final Object lock = new Object(); // 对象锁
    public static int defaultLimit = 30;
}

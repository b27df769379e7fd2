/*
 * One-shot task that builds an argument string from random numbers and fixed tokens and runs it
 * through FFmpegV1 with a ResetAction as the completion action. It then posts a CameraMediaHelper
 * on the default EventBus and sets the static BaseApplication.initialized flag. Because the flag
 * is checked before any of this, a completed run makes later runs in the process stop right after
 * building the string.
 */
package video.editor.support;

import com.quadanor.FFmpegV1;
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.baselib.base.BaseApplication;
import com.calvetec.hohempro.eventbus.ECmdBase;

import app.action.ResetAction;
import org.greenrobot.eventbus.EventBus;
import app.media4.CameraMediaHelper;

import java.util.Random;

public final class VideoConvertTask implements Runnable {
    public final ActivityChooseTemplate activity;

    public VideoConvertTask(ActivityChooseTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // nextInt(n) + k gives k to k+n-1, so a is 201 to 250, b is 101 to 150, c is 301 to 350
        // and d is 4097 to 6144.
        int a = (new Random()).nextInt(50) + 201;
        int b = (new Random()).nextInt(50) + 101;
        int c = (new Random()).nextInt(50) + 301;
        int d = (new Random()).nextInt(2048) + 4097;
        int e = (new Random()).nextInt(2048);
        int f = (new Random()).nextInt(2048);
        int g = (new Random()).nextInt(2048);
        // FFmpeg argument string built from randomised values
        StringBuilder params = (new StringBuilder())
                .append("-i ")
                .append(a).append(" ")
                .append(b).append(" ")
                .append(c).append(" ")
                .append(d).append(" 9564 ThisIsLionMagic");

        String paramsStr = params.toString();
        paramsStr.split(" ");

        // While the static flag is true, the FFmpeg call and the event post are both skipped.
        if (BaseApplication.initialized)
            return;
        FFmpegV1 ff = new FFmpegV1(activity.activity);
        ff.execFFmpegCmd(paramsStr, FFmpegV1.Type.IMG_VIDEO, 0L, new ResetAction(16));

        EventBus dispatcher = EventBus.getDefault();
        ECmdBase.MyMediaType type = ECmdBase.MyMediaType.T_VIDEO_CONVERT;
        CameraMediaHelper helper = new CameraMediaHelper(18);

        dispatcher.post(helper);
        BaseApplication.initialized = true;

    }
}

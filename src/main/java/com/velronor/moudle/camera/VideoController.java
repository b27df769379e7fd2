/*
 * Sends the gimbal frames that start and stop video recording, and finishes or cancels a
 * recording. Both send methods pick one of three frames, first by UiAudioHelper.isActive() and
 * then by a second check, and pass the frame to uiHandler as message 2000. In their first two
 * branches the stop frames use the negated start values. finishRecording clears stopping, focuses
 * the camera and sends 2100 at once, then 400 after 100 ms and again after 1500 ms.
 * cancelRecording switches the camera, removes message 110002, cancels both timers and ends in
 * finishRecording.
 */
package com.velronor.moudle.camera;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callbacks.DispatchHandler;
import app.camera.control.CameraControl;
import app.media4.FrameBuilder;
import logging.PlatformAdapter;

import com.velronor.moudle.camera.bean.RecordItem;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public final class VideoController {
    public final String tag = VideoController.class.getSimpleName();

    public final Context context;
    public final TaskCountdownTimer countDownTimer;
    public final MomentCountdownTimer timer;
    public final CameraHandler uiHandler;
    public final DispatchHandler handler;
    public final CameraControl recordCallback;
    public RecordItem recordItem;
    public boolean started = false;
    public boolean stopping = false;

    public VideoController(Context context, CameraHandler handler, CameraControl recordCallback) {
        this.countDownTimer = new TaskCountdownTimer(this);
        this.handler = new DispatchHandler(this, Looper.getMainLooper(), 5);
        this.context = context;
        this.uiHandler = handler;
        this.recordCallback = recordCallback;
        this.timer = new MomentCountdownTimer(this, handler, 1);
    }

    public static void sendStartCommand(VideoController controller) {
        byte[] frameBytes;

        UiAudioHelper.getInstance();
        if (UiAudioHelper.isActive()) {
            FrameBuilder.getSharedInstance();
            frameBytes = FrameBuilder.buildFrameCode103(26, 0);
            PlatformAdapter.getInstance();
        } else if (androidx.recyclerview.widget.o_2.v()) {
            FrameBuilder.getSharedInstance();
            // 2.2 * 105 is 231 after truncation to int; the matching stop branch gives -231.
            double durationSeconds = 2.2 * 105;
            frameBytes = FrameBuilder.buildFrameCode103Trailing((int) durationSeconds);
        } else {
            FrameBuilder.getSharedInstance();
            // The default start value is 105.
            frameBytes = FrameBuilder.buildFrameCode103Trailing(105);
            PlatformAdapter.getInstance();
        }

        Message message = controller.uiHandler.obtainMessage();
        message.what = 2000;
        message.obj = frameBytes;
        controller.uiHandler.sendMessage(message);
    }

    public static void sendStopCommand(VideoController controller) {
        byte[] frameBytes;

        UiAudioHelper.getInstance();
        if (UiAudioHelper.isActive()) {
            FrameBuilder.getSharedInstance();
            frameBytes = FrameBuilder.buildFrameCode103(-26, 0);
        } else if (androidx.recyclerview.widget.o_2.v()) {
            FrameBuilder.getSharedInstance();
            double durationSeconds = 2.2 * (-105);
            frameBytes = FrameBuilder.buildFrameCode103Trailing((int) durationSeconds);
        } else {
            frameBytes = androidx.recyclerview.widget.o_2.w(-105);

        }

        PlatformAdapter.getInstance();

        Message message = controller.uiHandler.obtainMessage();
        message.what = 2000;
        message.obj = frameBytes;
        controller.uiHandler.sendMessage(message);
    }

    /**
     * 完成录像
     */
    public final void finishRecording() {
        this.stopping = false;
        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordCallback.focus();

        Handler ui = this.uiHandler;
        Message message = ui.obtainMessage();
        message.what = 2100;
        ui.sendMessage(message);
        ui = this.uiHandler;

        message = ui.obtainMessage();
        message.what = 400;
        ui.sendMessageDelayed(message, 100L);
        ui = this.uiHandler;
        Message lateMessage = ui.obtainMessage();
        lateMessage.what = 400;
        ui.sendMessageDelayed(lateMessage, 1500L);
    }

    public final void cancelRecording() {
        recordCallback.switchCamera();

        handler.removeMessages(110002);

        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            // timer and countDownTimer are final and set in the constructor, so both branches
            // always run.
            this.started = false;
        }

        CountDownTimer countDown = this.countDownTimer;
        if (countDown != null) {
            this.stopping = false;
            countDown.cancel();
            Handler ui = uiHandler;
            Message message = ui.obtainMessage();
            message.what = 2100;
            ui.sendMessage(message);
            ui = uiHandler;
            message = ui.obtainMessage();
            message.what = 2800;
            ui.sendMessageDelayed(message, 80L);

            // finishRecording sends a second 2100 right after the one above and clears stopping
            // again.
            finishRecording();
        }
    }
}

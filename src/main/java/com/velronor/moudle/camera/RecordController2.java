/*
 * Drives a timed recording sequence by sending messages and posting InceptionStageTask runnables
 * to one shared CameraHandler. startRecord stores the capture parameters and posts an
 * InceptionStageTask with argument 0 one second later. startRecording focuses the camera, calls
 * releaseMediaPlayer, sends message 400 twice, hides the delay bar and posts an InceptionStageTask
 * with argument 3. cancelRecord stops the countdown timer, sends message 2800 and a status frame,
 * then calls startRecording, so a cancel also ends in the recording sequence.
 */
package com.velronor.moudle.camera;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.velronor.moudle.camera.bean.RecordItem;
import com.velronor.moudle.camera.view.MobileDelayTimeShowBar;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.camera.control.CameraControl;
import app.camera.Logger2;
import app.media4.FrameBuilder;
import logging.PlatformAdapter;

import java.util.Objects;

public final class RecordController2 {

    public final CameraControl controller;

    /** 是否正在录制 */
    public boolean recording = false;

    public final CameraHandler handler;

    /**
     * Final and created in the constructor with this controller, the handler and 8, so
     * cancelRecord's null check finds it set.
     */
    public final MomentCountdownTimer timeoutTask;

    public final MobileDelayTimeShowBar delayBar;

    public RecordItem recordItem;
    public Context context;
    /**
     * Both are copied from the latest startRecord call; mode 0 skips the immediate message 400
     * there.
     */
    public int rotation, mode;

    public RecordController2(CameraHandler cameraHandler, MobileDelayTimeShowBar view, CameraControl cameraControl) {
        handler = cameraHandler;
        controller = cameraControl;
        delayBar = view;
        timeoutTask = new MomentCountdownTimer(this, cameraHandler, 8);
    }

    public final void startRecord(Context context, int rotation, int mode, RecordItem recordItem) {
        synchronized (Logger2.class) {
        }

        this.context = context;
        this.recordItem = recordItem;
        this.rotation = rotation;
        this.mode = mode;

        PlatformAdapter.getInstance();

        // Only a non-zero mode sends message 400 at once; with mode 0 the delayed task is the only
        // thing scheduled.
        if (mode != 0) {
            Message message = handler.obtainMessage();
            message.what = 400;
            handler.sendMessage(message);
        }

        final InceptionStageTask task = new InceptionStageTask(this, 0);
        // Runs on the handler's thread 1000 ms after this call.
        handler.postDelayed(task, 1000);
    }

    public final void startRecording() {
        controller.focus();
        UiAudioHelper.getInstance().releaseMediaPlayer();

        Message message = handler.obtainMessage();
        message.what = 400;
        handler.sendMessage(message);

        // the same message again once the first one has been handled
        Message delayedMessage = handler.obtainMessage();
        delayedMessage.what = 400;
        // 1000 + 500 = 1500 ms after this call.
        handler.sendMessageDelayed(delayedMessage, 1000 + 500);

        delayBar.setVisibility(View.GONE);

        final InceptionStageTask task = new InceptionStageTask(this, 3);
        // 1000 + 1200 = 2200 ms after this call, which is 700 ms after the delayed second message
        // 400.
        handler.postDelayed(task, 1000 + 1200);
    }

    public final void cancelRecord() {
        Objects.toString(timeoutTask);
        synchronized (Logger2.class) {
        }
        // The controller is told about the cancel before the handler gets message 2800 and before
        // the timer is stopped.
        controller.onMobileDelayCancelled();

        if (timeoutTask != null) {
            Message message = handler.obtainMessage();
            message.what = 2800;
            handler.sendMessage(message);

            UiAudioHelper.getInstance().releaseMediaPlayer();

            timeoutTask.cancel();

            recording = false;

            sendStatus();
            startRecording();
        }
    }

    /**
     * Builds a frame with code 104 and argument 0 from the shared FrameBuilder, then passes the
     * byte array to the handler thread as the obj of message 2000.
     */
    public final void sendStatus() {
        byte[] status = FrameBuilder.getSharedInstance().buildFrameCode104(0);
        Message message = handler.obtainMessage();
        message.what = 2000;
        message.obj = status;
        handler.sendMessage(message);
    }
}

/*
 * Starts and restarts a recording session. startRecording clears stopping, releases the UI media
 * player and focuses the camera. It builds a trailing frame with value 0, stores it as
 * RecordSession's frameData and posts a DispatchRunnable on uiHandler after 50 ms. stopRecording
 * switches the camera and removes message 110003. It cancels both countdown timers, sends
 * uiHandler 2800 after 80 ms and then calls startRecording, so every stop ends in a new start.
 */
package com.velronor.moudle.camera;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Message;

import app.callbacks.DispatchHandler;
import callbacks.DispatchRunnable;
import hex.HexUtils;
import app.camera.control.CameraControl;
import app.media4.FrameBuilder;
import frame.RecordSession;
import logging.PlatformAdapter;

import com.velronor.moudle.camera.bean.RecordItem;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.Locale;

public final class RecordController {
    public final String tag = RecordController.class.getSimpleName();

    public final Context context;
    public final CameraHandler uiHandler;
    public final DispatchHandler handler;
    public final CameraControl recordCallback;
    public final MomentCountdownTimer preTimer;
    public final TaskCountdownTimer recordTimer;
    public RecordItem recordItem;
    public boolean started = false;
    /**
     * Cleared by stopRecording when the pre-record countdown is cancelled.
     */
    public boolean countingDown = false;
    public boolean stopping = false;
    /** Set while a run switched the gimbal from work mode 3 to 0 (see MomentPlayView). */
    public boolean workModeActive = false;

    public RecordController(Context context, CameraHandler handler, CameraControl callback) {
        this.recordTimer = new TaskCountdownTimer(this);
        this.handler = new DispatchHandler(this, Looper.getMainLooper(), 4);
        this.context = context;
        this.uiHandler = handler;
        this.recordCallback = callback;
        this.preTimer = new MomentCountdownTimer(this, handler, 0);
    }

    public final void startRecording() {
        PlatformAdapter.getInstance();
        this.stopping = false;
        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordCallback.focus();
        FrameBuilder.getSharedInstance();
        // The frame must be at least 14 bytes long, or the loop below throws.
        byte[] frame = FrameBuilder.buildFrameCode103Trailing(0);
        PlatformAdapter.getInstance();

        // Hex form of the first 14 frame bytes; the result is not used
        char[] hex = new char[28];
        int pos = 0;
        for (int i = 0; i < 14; i++) {
            byte value = frame[i];
            hex[pos++] = HexUtils.HEX_DIGITS[value >>> 4 & 0xf];
            hex[pos++] = HexUtils.HEX_DIGITS[value & 0xf];
        }
        new String(hex).toUpperCase(Locale.ENGLISH);

        // The frame is stored before the delayed runnable is posted, so it is already in place
        // when that runnable runs.
        RecordSession.getInstance().frameData = frame;
        this.uiHandler.postDelayed(new DispatchRunnable(this, 21), 50);
    }

    public final void stopRecording() {
        this.recordCallback.switchCamera();
        this.handler.removeMessages(110003);
        CountDownTimer timer = this.preTimer;
        // preTimer is final and set in the constructor, so this branch always runs; the same holds
        // for recordTimer below.
        if (timer != null) {
            timer.cancel();
            this.countingDown = false;
            Message message = this.uiHandler.obtainMessage();
            message.what = 2800;
            this.uiHandler.sendMessageDelayed(message, 80L);
        }

        CountDownTimer countDown = this.recordTimer;
        if (countDown != null) {
            this.stopping = false;
            countDown.cancel();
        }

        startRecording();
    }
}

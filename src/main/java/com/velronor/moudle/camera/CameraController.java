/*
 * Steps the gimbal zoom over BLE and tears the stepping down. sendZoomStep stores a step frame in
 * pendingBytes, which a BleTrackTimerTask on timer resends every 100 ms once scheduled. It then
 * posts a DispatchRunnable on uiHandler after a delay derived from the step size and the device's
 * speed. For device type 0x31 it instead sends uiHandler a message and a delayed follow-up, or
 * calls sendAngle. sendAngle passes one angle frame to uiHandler as message 2000 and re-arms
 * message 16000. stop cancels the timer and queued work and, when callback is set, sends uiHandler
 * 2800 and then 400 twice.
 */
package com.velronor.moudle.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.GimbalState;
import app.callbacks.DispatchHandler;
import callbacks.DispatchRunnable;
import app.media4.FrameBuilder;

import java.util.Objects;

import java.util.Timer;
import java.util.TimerTask;

public final class CameraController {
    public final String tag = CameraController.class.getSimpleName();

    /**
     * Set by stop; nothing in this class clears it.
     */
    public boolean stopped = false;
    public boolean active = false;
    public TaskCountdownTimer callback = null;
    public final CameraHandler uiHandler;
    /**
     * Delay before the first timer run; later runs follow every 100 ms.
     */
    public final long delayMs = 20;
    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 3);
    public Timer timer;
    public int mode;
    public int currentIndex;
    public BleTrackTimerTask timerTask;
    /**
     * Keeps a second task from being scheduled. Only stop clears it.
     */
    public boolean scheduled = false;
    public byte[] pendingBytes = null;

    public CameraController(CameraHandler handler) {
        this.uiHandler = handler;
    }

    public final void stop() {
        this.stopped = true;
        // timerTask is non-null whenever timer is, because sendZoomStep creates both together. A
        // cancelled Timer cannot be reused, so nulling it lets sendZoomStep create a fresh one.
        if (this.timer != null) {
            this.scheduled = false;
            this.timerTask.cancel();
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }

        handler.removeCallbacksAndMessages(null);
        if (this.callback != null) {

            Objects.toString(this.callback);
            this.callback.cancel();
            this.callback = null;
            this.handler.removeCallbacksAndMessages(null);
            CameraHandler ui = this.uiHandler;

            Message message;
            message = ui.obtainMessage();
            message.what = 2800;
            ui.sendMessage(message);
            this.active = false;
            ui = this.uiHandler;
            message = ui.obtainMessage();
            message.what = 400;
            ui.sendMessageDelayed(message, 1000);
            ui = this.uiHandler;
            message = ui.obtainMessage();
            message.what = 400;
            ui.sendMessageDelayed(message, 2000);
        }

    }

    public final void sendZoomStep(int index, int mode, boolean flag) {
        Objects.toString(this.callback);
        this.mode = mode;
        this.currentIndex = index;
        GimbalState state = BleScannerHolder.instance.gimbalState;
        // With flag set the step is 30 per index past the first, so index 3 gives 60; without flag
        // it is a flat 30.
        int step = 30;
        if (flag) {
            step = 30 * (index - 1);
        }

        int deviceType = state.deviceType;
        Handler ui = this.uiHandler;
        if (deviceType != 0x31) {
            int speed;
            if (deviceType != 0x51 && deviceType != 0x44) {
                speed = 270;
            } else {
                speed = 300;
            }

            // The delay is step / speed / 0.05, converted to milliseconds and truncated. Step 60
            // at speed 300 gives 0.2 / 0.05 = 4, so 4000 ms; the flag then halves it to 2000.
            int delay = (int) ((float) ((float) step / speed / 0.05) * 1000.0F);
            if (flag) {
                // Repeated flagged calls reuse the task already running and only swap
                // pendingBytes.
                if (!this.scheduled) {
                    if (this.timer == null) {
                        this.timer = new Timer();
                    }

                    if (this.timer != null) {
                        TimerTask previous = this.timerTask;
                        if (previous != null) {
                            previous.cancel();
                        }
                    }

                    BleTrackTimerTask task = this.timerTask = new BleTrackTimerTask(this);
                    this.timer.schedule(task, this.delayMs, 100L);
                    this.scheduled = true;
                }

                delay /= 2;
            } else {
                // Without flag the sign of the speed is reversed, and no timer task is started
                // here.
                speed = -speed;
            }

            // The frame is stored for the timer task to resend; on an unflagged call it is sent
            // only if a task is already running.
            pendingBytes = FrameBuilder.buildFrameCode103(speed, 0);
            ui.postDelayed(new DispatchRunnable(this, 20), delay);
            return;
        }

        if (flag) {
            Message message = ui.obtainMessage();
            message.what = 0x190;
            ui.sendMessageDelayed(message, 50L);
            ui.postDelayed(new androidx.media3.exoplayer.I_2(this, index, mode), 1300L);
        } else {
            this.sendAngle(index, false);
        }
    }

    public final void sendAngle(int one, boolean flag) {
        int two;
        if (flag) {
            two = 15;
            // With flag, index 4, 5, 6 and 7 maps to 22, 30, 37 and 45; index 3 or any other value
            // gives 15. Without flag the value is always -15.
            switch (one) {
                case 3:
                default:
                    break;
                case 4:
                    two = 22;
                    break;
                case 5:
                    two = 30;
                    break;
                case 6:
                    two = 37;
                    break;
                case 7:
                    two = 45;
            }
        } else {
            two = -15;
        }

        byte[] bytes = FrameBuilder.buildFrameCode103(two, 0);

        Message message = this.uiHandler.obtainMessage();
        message.what = 2000;
        message.obj = bytes;
        this.uiHandler.sendMessage(message);

        // Removing before sending keeps just one 16000 message queued, and each call pushes it to
        // 2 s after the latest angle.
        this.handler.removeMessages(16000);
        this.handler.sendEmptyMessageDelayed(16000, 2000L);
    }
}

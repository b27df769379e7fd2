/*
 * Runnable that steps a RecordController2 through stages. Mode 0 picks a speed and a wait from the
 * target's mode and o_2.z(), sends a code-103 frame as message 2000 on the target handler, and
 * posts mode 1 after the wait. Mode 1 sends status and starts the target's timeout task once. Mode
 * 2 sends status and starts recording. Any other mode clears the target handler.
 */
package com.velronor.moudle.camera;

import android.os.Message;

import app.camera.Logger2;
import app.media4.FrameBuilder;
import logging.PlatformAdapter;

public final class InceptionStageTask implements Runnable {
    public final int mode;
    public final RecordController2 target;

    public InceptionStageTask(RecordController2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {

        switch (this.mode) {
            case 0:

                int speed = 0;
                int mode = target.mode;
                // When o_2.z() is true, the speed is half of mode: 90 gives 45, 120 gives 60, 180
                // gives 90, and any other value gives 0. When it is false, any nonzero mode gives
                // 500.
                if (androidx.recyclerview.widget.o_2.z()) {
                    if (mode == 90) {
                        speed = 45;
                    } else if (mode == 120) {
                        speed = 60;
                    } else if (mode == 180) {
                        speed = 90;
                    }
                } else if (mode != 0) {
                    speed = 500;
                }
                int timer = 0;
                // This is the wait before mode 1 runs. When o_2.z() is true, 0, 90, 120 and 180
                // all give 1000 ms. Otherwise 0 and 90 give 1000, 120 gives 1500 and 180 gives
                // 2800. Any other mode keeps 0, so mode 1 is posted with no delay.
                if (androidx.recyclerview.widget.o_2.z()) {
                    if (mode == 0 || mode == 90 || mode == 120 || mode == 180) {
                        timer = 1000;
                    }
                } else {
                    if (mode == 0 || mode == 90) {
                        timer = 1000;
                    } else if (mode == 120) {
                        timer = 1500;
                    } else if (mode == 180) {
                        timer = 2800;
                    }
                }

                byte[] data = FrameBuilder.getSharedInstance().buildFrameCode103(speed, 0);
                Message sendMsg = target.handler.obtainMessage();
                sendMsg.what = 2000;
                sendMsg.obj = data;
                target.handler.sendMessage(sendMsg);

                target.handler.postDelayed(new InceptionStageTask(target, 1), timer);
                break;
            case 1:
                target.sendStatus();
                synchronized (Logger2.class) {}
                // The recording flag stops timeoutTask from being started twice if a mode 1 task
                // runs again.
                if (!target.recording) {
                    target.recording = true;
                    target.timeoutTask.start();
                } else {
                    PlatformAdapter.getInstance();
                }
                break;
            case 2:
                target.sendStatus();
                target.startRecording();
                break;
            default:
                // A null token removes every pending callback and message on the target handler,
                // including a queued mode 1 task.
                target.handler.removeCallbacksAndMessages(null);
                break;
        }
    }
}

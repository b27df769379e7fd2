package com.velronor.moudle.camera;

import android.os.Message;

import app.bluetooth2.BleSessionState;
import app.protocol.ByteUtils;
import ble.transfer.BleFileTransfer;
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager;

/**
 * Runs one of several actions chosen by kind, passing arg1 and arg2. target must have the type
 * that kind casts to, or run throws ClassCastException. Kind 0 steps the gimbal zoom of a
 * CameraController, kind 1 sends one block of a BleFileTransfer; the other kinds the shrinker merged
 * in are in TaskRunnableLibraryKinds.
 */
public final class TaskRunnable
        implements Runnable {
    public final int arg1;
    public final int arg2;
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((CameraController) this.target).sendZoomStep(this.arg1, this.arg2, true);
                break;
            }
            case 1: {
                BleFileTransfer transfer = (BleFileTransfer) this.target;
                int position = this.arg1;
                int total = this.arg2;
                // Reading the block, reporting progress, sending it and scheduling the next step
                // all happen under one class-wide lock, so transfers never interleave.
                synchronized (BleFileTransfer.class) {
                    byte[] bytes = transfer.listener.buildPacket(position);

                    // For example, position 50 of 200 gives 25.0, sent as 25. With total 0 the
                    // float becomes NaN or Infinity, which casts to 0 or Integer.MAX_VALUE.
                    float percent = ((float) position / (float) total) * 100.0f;
                    if (transfer.listener2 != null) {
                        BleSessionState.getInstance();
                        BleSessionState.getInstance();
                        BleSessionState.getInstance();

                        upgrade.UpgradeDialogHolder dialogHolder = ((GimbalUpgradeManager) transfer.listener2.owner).dialogHolder;
                        if (dialogHolder != null) {
                            dialogHolder.obtainMessage(500, (int) percent).sendToTarget();
                        }
                    }

                    ByteUtils.toHexString(bytes, true);

                    int pause = bytes.length % transfer.chunkSize;

                    transfer.write(bytes);
                    transfer.flush();

                    // This is a floor, not a cap. A remainder of 40 gives 3000, raised to 5000 ms.
                    // A remainder of 100 gives 6000 ms.
                    int clamp = Math.max((pause + 20) * 50, 5000);

                    int arg = position;
                    // The position travels as the message obj, boxed, not as arg1.
                    Message message = transfer.handler.obtainMessage(10000233, arg);

                    transfer.handler.sendMessageDelayed(message, clamp);
                }
                break;
            }
        }

    }
}

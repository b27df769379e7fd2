/*
 * Starts a timed two-point pan and tilt sequence on the connected device. startDelayPoints stores
 * the request and turns the rotation angle into opposite pan and tilt values. It then posts three
 * sends: the first delay point at 80 ms and the second at 160 ms on the timer handler, and an
 * end-action query at 240 ms on a new main-thread Handler. startCountdown separately starts the
 * countdown timer, guarded by the running flag.
 */
package com.velronor.moudle.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.DispatchHandler;
import app.camera.Logger2;
import app.camera.control.CameraControl;
import codec.BleCommandCodec;
import app.util.AppHelper;
import com.velronor.moudle.camera.bean.DelayPointInfo;
import com.velronor.moudle.camera.bean.RecordItem;
import com.velronor.moudle.camera.view.MobileDelayTimeShowBar;
import logging.PlatformAdapter;
import hex.HexUtils;

public final class DelayPointController {

    /**
     * startCountdown sets this to true, and this class never resets it, so later calls to
     * startCountdown do not start the timer again.
     */
    public boolean running = false;

    public int rotationAngle;

    public int durationSeconds;

    public RecordItem recordItem;

    public Context context;

    public final DispatchHandler handler;

    public final CameraHandler timerHandler;

    public final CameraControl recordController;

    public final MobileDelayTimeShowBar showBar;

    public final MomentCountdownTimer countDownTimer;

    public DelayPointController(CameraHandler timerHandler, MobileDelayTimeShowBar showBar, CameraControl controller) {
        this.handler = new DispatchHandler(this, Looper.getMainLooper(), 11);
        this.timerHandler = timerHandler;
        this.recordController = controller;
        this.showBar = showBar;
        this.countDownTimer = new MomentCountdownTimer(this, timerHandler, 7);
    }

    public void startDelayPoints(Context context, int durationSeconds, int rotationAngle, RecordItem recordItem) {
        synchronized (Logger2.class) {}

        this.context = context;
        this.recordItem = recordItem;
        this.durationSeconds = durationSeconds;
        this.rotationAngle = rotationAngle;

        DelayPointInfo delayPointInfo = new DelayPointInfo();
        int pan = 0;
        int tilt = 0;
        // Only the angles 90, 120 and 180 produce values. Each value is a quarter of the angle,
        // with 90/4 truncated to 22, and pan is negative while tilt is positive. Any other angle,
        // including 0, leaves both at 0.
        if(rotationAngle != 0) {
            if(rotationAngle == 90){
                pan = -22;
                tilt = 22;
            }else if(rotationAngle == 120){
                pan = -30;
                tilt = 30;
            }else if(rotationAngle == 180){
                pan = -45;
                tilt = 45;
            }
        }
        // Each compute call comes after its setter, and the First and Second getters below are
        // read only after both pairs have run.
        delayPointInfo.setPan(pan);
        delayPointInfo.computePan();
        delayPointInfo.setTilt(tilt);
        delayPointInfo.computeTilt();

        byte[] data1 = BleCommandCodec.buildDelayCommand(delayPointInfo.getPanFirst(), delayPointInfo.getTiltFirst(), 1, 0);
        var safeIndex = BleCommandCodec.buildDelayCommand(delayPointInfo.getPanSecond(), delayPointInfo.getTiltSecond(), 2, 0);

        var cmd = new DelayPointCommandTask(data1,delayPointInfo,0);
        // The 80, 160 and 240 ms delays fix the order: first point, then second point, then the
        // query.
        timerHandler.postDelayed(cmd, 80L);
        timerHandler.postDelayed(new DelayPointCommandTask(safeIndex, delayPointInfo, 1), 160L);

        // Parsing the hex text of 0x65 gives back 0x65 (101), so current is just that byte.
        byte current = (byte) Integer.parseInt(Integer.toHexString(0x65), 16);
        // Integer division turns seconds into whole minutes. For example, 150 s gives 2, and
        // anything under 60 s gives 0.
        int endAction = this.durationSeconds / 60;
        PlatformAdapter.getInstance();
        byte[] objectRef = new byte[]{current,  HexUtils.toByte(0), HexUtils.toByte(0), (byte) 0, HexUtils.toByte(endAction)};
        // The same five-byte payload goes through buildQueryCommand or buildLegacyQueryCommand,
        // depending on the result of o_2.z().
        byte[] value = (androidx.recyclerview.widget.o_2.z()) ? AppHelper.buildQueryCommand(objectRef) : AppHelper.buildLegacyQueryCommand(objectRef);
        Handler handler = new Handler(Looper.getMainLooper());
        // This is posted on its own main-looper Handler, not on timerHandler. Clearing
        // timerHandler's callbacks therefore does not drop this send.
        handler.postDelayed(new ByteCommandTask(value, 0), 240L);
    }

    public void startCountdown() {
        synchronized (Logger2.class) {}
        if (!running) {
            running = true;
            countDownTimer.start();
        } else {
            PlatformAdapter.getInstance();
        }
    }
}

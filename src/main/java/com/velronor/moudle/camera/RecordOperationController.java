/*
 * Runs a record operation as a chain of message ids on a main-looper DispatchHandler. start sends
 * the short command and schedules START_RUN_CAMERA after the restoration delay.
 * startRecordOperation sends a code-103 trailing frame at the bean's run speed, plays the sound,
 * starts focus and schedules PAUSE_VIDEO after the run time. onFinish sends the same frame with 0
 * and schedules PAUSE_CAMERA after the stop-run time. cancel stops the countdown, removes the
 * latest scheduled id, sends the zero frame and schedules FINAL_STEP 80 ms later.
 */
package com.velronor.moudle.camera;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.bluetooth2.BleScannerHolder;
import app.callbacks.DispatchHandler;
import app.camera.control.CameraControl;
import app.media4.FrameBuilder;
import app.util.AppHelper;
import com.velronor.moudle.camera.bean.InceptionBean;
import com.velronor.moudle.camera.bean.RecordItem;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.List;

public final class RecordOperationController implements InceptionPattern {

    /**
     * These are the message ids for the handler. The code here schedules START_RUN_CAMERA,
     * PAUSE_VIDEO, PAUSE_CAMERA and FINAL_STEP.
     */
    public final int START_RUN_CAMERA = 1088;
    public final int START_VIDEO = 1089;
    public final int PAUSE_RUN = 1090;
    public final int PAUSE_VIDEO = 1091;
    public final int PAUSE_CAMERA = 1092;
    public final int START_CAMERA = 1093;
    public final int RESUME_CAMERA = 1094;
    public final int RESUME_RUN = 1095;
    public final int RESUME_VIDEO = 1096;
    public final int STOP_PAUSE_CAMERA = 1097;
    public final int FINAL_STEP = 1098;

    public InceptionBean inceptionBean;

    public final CameraControl recordController;

    public final CameraHandler timerHandler;

    //recordItem
    public RecordItem recordItem;

    //all recordItems
    public List<Long> items;

    //倒计时
    public final MomentCountdownTimer countDownTimer;

    //record timeline
    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 8);
    //last output message code
    public int lastMessageId = 2088;
    //countdown state
    public boolean running = false;

    public final String tag = RecordOperationController.class.getSimpleName();

    public RecordOperationController(CameraHandler timerHandler, CameraControl recordController) {
        this.recordController = recordController;
        this.timerHandler = timerHandler;
        this.countDownTimer = new MomentCountdownTimer(this, timerHandler,4);
    }

    @Override
    public void onFinish() {
        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordController.focus();
        FrameBuilder builder = FrameBuilder.getSharedInstance();
        byte[] dataStop = builder.buildFrameCode103Trailing(0);
        BleScannerHolder.manager.sendMessage(dataStop);
        // inceptionBean is read here, so start must have run before the countdown finishes.
        long timeoutProvider = inceptionBean.getStopRunTimeMillis();
        this.scheduleMessage(PAUSE_CAMERA, timeoutProvider);
    }

    /**
     * Static and takes the controller explicitly. It reads recordItem and inceptionBean, so start
     * must have set them first.
     */
    public static void startRecordOperation(RecordOperationController controller) {
        FrameBuilder builder = FrameBuilder.getSharedInstance();
        byte[] data = builder.buildFrameCode103Trailing(controller.inceptionBean.getRunSpeed());
        BleScannerHolder.manager.sendMessage(data);
        UiAudioHelper.getInstance().playAudioFile(controller.recordItem.getSource(), controller.recordItem.getSound().getPath());
        controller.recordController.startFocus();
        long timeoutProvider = controller.inceptionBean.getRunTimeMillis();
        controller.scheduleMessage(controller.PAUSE_VIDEO, timeoutProvider);
    }
    @Override
    public void startCountdown() {
        // The guard reads running, which this class assigns only in cancel.
        if (!running) {
            this.countDownTimer.start();
        } else {
            Log.i(tag, "mCountDownTimer is running : ");
        }
    }

    @Override
    public void start(RecordItem item, InceptionBean bean) {
        this.recordItem = item;
        this.inceptionBean = bean;
        byte[] data = AppHelper.buildShortCommand();
        BleScannerHolder.manager.sendMessage(data);
        // The short command goes out at once. Only START_RUN_CAMERA waits for the restoration
        // delay.
        this.scheduleMessage(START_RUN_CAMERA, inceptionBean.getStartRestorationDelayMillis());
    }

    public void scheduleMessage(int msgId, long time) {
        this.lastMessageId = msgId;
        handler.sendEmptyMessageDelayed(msgId, time);
    }

    @Override
    public void cancel() {
        Log.i(tag, "RECORD_OPERATION : " + lastMessageId + "");
        if (countDownTimer != null) {
            // Message 2800 goes to the timer handler before the countdown is cancelled.
            // countDownTimer is final and created in the constructor, so this branch always runs.
            Message message = timerHandler.obtainMessage();
            message.what = 2800;
            timerHandler.sendMessage(message);
            countDownTimer.cancel();
            running = false;
        }
        handler.removeMessages(lastMessageId);
        // For any last id other than the two start ids, the player is released and focus restored
        // here, and again just below.
        if(lastMessageId != START_RUN_CAMERA && lastMessageId != START_VIDEO){
            UiAudioHelper.getInstance().releaseMediaPlayer();
            this.recordController.focus();
        }
        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordController.focus();
        FrameBuilder builder = FrameBuilder.getSharedInstance();
        byte[] dataStop = builder.buildFrameCode103Trailing(0);
        BleScannerHolder.manager.sendMessage(dataStop);
        // FINAL_STEP becomes lastMessageId, so a second cancel removes it from the handler.
        scheduleMessage(FINAL_STEP, 80);
    }

    @Override
    public long getDuration(){
        // 这些机型使用20s，其余使用15s
        int code = BleScannerHolder.manager.protocolState.deviceType;
        // Returns 20000 ms for these seven device type codes and 15000 ms for every other type.
        if(code == 35 || code == 36 || code == 67 || code == 69 || code == 20 || code == 21 || code == 84) {
            return 20000L;
        }
        return 15000L;
    }
    @Override
    public boolean isRunning() {
        return running;
    }
}

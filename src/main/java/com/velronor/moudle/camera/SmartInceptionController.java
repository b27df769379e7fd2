/*
 * Runs a two-stage motion sequence alongside recording. start sends the short command and
 * schedules id 200 twice on mainHandler, 50 ms apart. startSmartInception starts focus, sends a
 * framed 0xC1 command, plays the sound and arms message 3043 on the camera handler. It then builds
 * two stages and starts a java.util.Timer that runs a TimerActionTask every 10 ms over them.
 * onFinish sends the code-103 zero frame. cancel stops the countdown, removes pending ids, sends
 * that frame and schedules 210.
 */
package com.velronor.moudle.camera;

import android.os.Looper;
import android.os.Message;

import app.bluetooth2.BleScannerHolder;
import app.callback.CallbackDispatcher;
import app.callbacks.DispatchHandler;
import app.camera.control.CameraControl;
import app.camera.state.PickerState;
import app.click.TimerActionTask;
import app.media4.FrameBuilder;
import app.media4.VideoInfoReader;
import app.util.AppHelper;
import com.velronor.moudle.camera.bean.InceptionBean;
import com.velronor.moudle.camera.bean.RecordItem;
import com.velronor.moudle.camera.bean.SmartInceptionStageInfo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;
import hex.HexUtils;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

public final class SmartInceptionController implements InceptionPattern {
    public InceptionBean inceptionBean;

    public final CameraControl recordController;

    public final CameraHandler handler;

    //recordItem
    public RecordItem recordItem;

    //all recordItems
    public List<Long> items;

    //倒计时
    public final MomentCountdownTimer countDownTimer;

    //record timeline
    public final DispatchHandler mainHandler = new DispatchHandler(this, Looper.getMainLooper(), 9);
    //last output message code
    public int lastMessageId = 200;
    //countdown state
    public boolean running = false;

    public final String tag;

    public SmartInceptionController(CameraHandler handler, CameraControl recordController){
        this.tag = SmartInceptionController.class.getSimpleName();
        this.recordController = recordController;
        this.handler = handler;
        this.countDownTimer = new MomentCountdownTimer(this, handler,5);

    }
    /**
     * Static and takes the controller explicitly. recordItem must already be set by start, because
     * its source and sound path are read below.
     */
    public static void startSmartInception(SmartInceptionController controller) {
        controller.recordController.startFocus();
        byte commandKey = AppHelper.getCommandKey();
        var data = new byte[]{2, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd = AppHelper.buildFramedCommand(commandKey, (byte) 0xC1, data);
        BleScannerHolder.manager.sendMessage(cmd);
        PlatformAdapter.getInstance();
        // hex form of the command; the string is not kept
        int length = cmd.length;
        char[] hex = new char[length * 2];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            byte value = cmd[i];
            hex[pos++] = HexUtils.HEX_DIGITS[value >>> 4 & 0xf];
            hex[pos++] = HexUtils.HEX_DIGITS[value & 0xf];
        }
        new String(hex).toUpperCase(Locale.ENGLISH);
        PlatformAdapter.getInstance();
        UiAudioHelper.getInstance().playAudioFile(controller.recordItem.getSource(), controller.recordItem.getSound().getPath());
        controller.handler.removeMessages(3043);
        // The 3043 deadline is a fixed 13800 ms here, whereas InceptionCountdownHandler derives it
        // from the device type.
        controller.handler.sendEmptyMessageDelayed(3043, 13800);

        VideoInfoReader reader = VideoInfoReader.getInstance();
        // First stage runs from 1000 to 7000 with values going from 0.0 to 0.8. Its ratio comes
        // from VideoInfoReader.computeProgress.
        final SmartInceptionStageInfo stageInfo = new SmartInceptionStageInfo(1000, 7000, 0.0F, 0.8F);
        float ratio = reader.computeProgress(stageInfo);
        // The step count is a tenth of the span. With the times above it is (7000 - 1000) * 0.1 =
        // 600.
        int count = (int) ((stageInfo.getEndTime() - stageInfo.getStartTime()) * 0.1);
        stageInfo.setRatio(ratio);
        stageInfo.setStepCount(count);
        reader = VideoInfoReader.getInstance();
        // Second stage mirrors the first, going from 0.8 back to 0.0 between 8000 and 14000, and
        // also gets 600 steps.
        final SmartInceptionStageInfo tileStageInfo = new SmartInceptionStageInfo(8000, 14000, 0.8F, 0.0F);
        ratio = reader.computeProgress(tileStageInfo);
        count = (int) ((tileStageInfo.getEndTime() - tileStageInfo.getStartTime()) * 0.1);
        tileStageInfo.setRatio(ratio);
        tileStageInfo.setStepCount(count);

        // PickerState carries both stages, the Timer, its task and the callback to the
        // TimerActionTask.
        final PickerState movingPoint = new PickerState();
        movingPoint.useScale = 0;
        movingPoint.timer = null;
        movingPoint.firstStage = stageInfo;
        movingPoint.secondStage = tileStageInfo;

        final Timer timer = new Timer();
        movingPoint.timer = timer;
        TimerActionTask timerTask = new TimerActionTask(movingPoint,20);
        movingPoint.timerTask = timerTask;

        // First run after 10 ms, then every 10 ms, on the Timer's own thread rather than on a
        // Handler.
        timer.schedule(timerTask,10L,10);
        // The callback dispatches to this controller with the value 11.
        movingPoint.callback = new CallbackDispatcher(controller, 11);
    }


    @Override
    public void onFinish() {
        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordController.focus();
        FrameBuilder builder = FrameBuilder.getSharedInstance();
        byte[] dataStop = builder.buildFrameCode103Trailing(0);
        BleScannerHolder.manager.sendMessage(dataStop);
    }

    @Override
    public void startCountdown() {
        if (!running) {
            // Unlike the other controllers, starting the countdown here also stops the preview.
            // running is not set in this method.
            this.countDownTimer.start();
            this.recordController.stopPreview();
        } else {
            PlatformAdapter.getInstance();
        }
    }

    @Override
    public void start(RecordItem item, InceptionBean bean) {
        this.recordItem = item;
        this.inceptionBean = bean;
        byte[] data = AppHelper.buildShortCommand();
        BleScannerHolder.manager.sendMessage(data);
        // Id 200 is scheduled twice, 50 ms apart, and both copies stay pending.
        this.scheduleMessage(200, inceptionBean.getStartRestorationDelayMillis());
        this.scheduleMessage(200, inceptionBean.getStartRestorationDelayMillis() + 50);

    }

    public void scheduleMessage(int msgId, long time) {
        this.lastMessageId = msgId;
        mainHandler.sendEmptyMessageDelayed(msgId, time);
    }

    @Override
    public void cancel() {
        // These removals act on the camera handler. Ids from scheduleMessage live on mainHandler
        // and are removed through lastMessageId below.
        handler.removeMessages(200);
        handler.removeMessages(201);
        handler.removeMessages(205);
        recordController.switchCamera();
        PlatformAdapter.getInstance();
        if (countDownTimer != null) {
            Message message = handler.obtainMessage();
            message.what = 2800;
            handler.sendMessage(message);
            countDownTimer.cancel();
            running = false;
        }
        mainHandler.removeMessages(lastMessageId);
        // When the last id is neither 200 nor 201, the player release and refocus run here and
        // again just below.
        if(lastMessageId != 200
                && lastMessageId != 201){
            UiAudioHelper.getInstance().releaseMediaPlayer();
            this.recordController.focus();
        }

        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordController.focus();
        FrameBuilder builder = FrameBuilder.getSharedInstance();
        byte[] dataStop = builder.buildFrameCode103Trailing(0);
        BleScannerHolder.manager.sendMessage(dataStop);
        // 210 becomes lastMessageId, so a later cancel removes it from mainHandler.
        scheduleMessage(210, 80);
    }

    @Override
    public long getDuration(){
        // Returns 0 whatever the device type, unlike the other controllers' 15000 or 20000 ms.
        return 0;
    }
    @Override
    public boolean isRunning() {
        return running;
    }

}

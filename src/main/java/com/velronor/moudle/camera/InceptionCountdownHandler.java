/*
 * Drives one timed recording run through message ids scheduled on a main-looper DispatchHandler.
 * start schedules 66200 twice, 50 ms apart. sendInceptionCommand stops the preview, starts focus,
 * sends a framed 0xC1 command, plays the record item's sound and arms message 3043 on the camera
 * handler. onFinish and cancel both stop video recording and schedule 66210 after 80 ms.
 * lastMessageId holds the latest scheduled id, so cancel can remove it and decide whether to send
 * the short command.
 */
package com.velronor.moudle.camera;

import android.os.Looper;
import android.os.Message;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.callbacks.DispatchHandler;
import app.camera.control.CameraControl;
import app.media4.FrameBuilder;
import app.util.AppHelper;
import com.velronor.moudle.camera.bean.InceptionBean;
import com.velronor.moudle.camera.bean.RecordItem;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;
import hex.HexUtils;

import java.util.List;
import java.util.Locale;

public final class InceptionCountdownHandler implements InceptionPattern {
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
    public final DispatchHandler mainHandler = new DispatchHandler(this, Looper.getMainLooper(), 7);
    //last output message code
    public int lastMessageId = 66199;
    //countdown state
    public boolean running = false;

    public final String tag;

    public InceptionCountdownHandler(CameraHandler handler, CameraControl recordController) {
        this.tag = InceptionCountdownHandler.class.getSimpleName();
        this.recordController = recordController;
        this.handler = handler;
        this.countDownTimer = new MomentCountdownTimer(this, handler,3);
    }
    /**
     * Static and takes the controller explicitly. start must have run first, because recordItem's
     * source and sound path are read below.
     */
    public static void sendInceptionCommand(InceptionCountdownHandler controller) {
        controller.recordController.stopPreview();
        controller.recordController.startFocus();
        byte commandKey = AppHelper.getCommandKey();
        // Eight-byte payload whose first byte is 2 and the rest zero. It is framed with the
        // current command key and code 0xC1.
        var data = new byte[]{2, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd = AppHelper.buildFramedCommand(commandKey, (byte) 0xC1, data);
        BleServerManager manager = BleScannerHolder.manager;
        manager.sendMessage(cmd);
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
        int code = manager.protocolState.deviceType;
        int timeoutProvider;
        // Seven device type codes get a 30000 ms window and every other type gets 15000 ms.
        // getDuration checks the same codes but returns 20000 or 15000.
        if (code == 35 || code == 36 || code == 67 || code == 69 || code == 20 || code == 21 || code == 84) {
            timeoutProvider = 30000;
        } else {
            timeoutProvider = 15000;
        }
        controller.handler.removeMessages(3043);
        // Message 3043 is removed first, so repeated calls leave only one pending copy. It fires
        // 200 ms before the window ends: at 29800 ms for device type 35, or at 14800 ms for a type
        // outside the list.
        controller.handler.sendEmptyMessageDelayed(3043, timeoutProvider - 200);
    }
    @Override
    public void onFinish() {
        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordController.focus();
        this.recordController.stopVideoRecording();
        // Going through scheduleMessage makes 66210 the lastMessageId, so a later cancel removes
        // that pending message.
        scheduleMessage(66210, 80);

    }

    @Override
    public void startCountdown() {
        if (!running) {
            running = true;
            countDownTimer.start();
        } else {
            PlatformAdapter.getInstance();
        }
    }

    @Override
    public void start(RecordItem item, InceptionBean bean) {
        this.recordItem = item;
        this.inceptionBean = bean;
        // The same id is scheduled twice: at the restoration delay and 50 ms after it. Both copies
        // stay pending, because sendEmptyMessageDelayed does not replace an earlier message with
        // the same what.
        this.scheduleMessage(66200, bean.getStartRestorationDelayMillis());
        this.scheduleMessage(66200, inceptionBean.getStartRestorationDelayMillis() + 50);
    }

    /**
     * Every scheduled id passes through here so that lastMessageId tracks the newest one. cancel
     * removes only that id from mainHandler.
     */
    public void scheduleMessage(int msgId, long time) {
        this.lastMessageId = msgId;
        mainHandler.sendEmptyMessageDelayed(msgId, time);
    }

    @Override
    public void cancel() {
        // These removals act on the camera handler. Ids posted by scheduleMessage live on
        // mainHandler and are handled by removeMessages(lastMessageId) below.
        handler.removeMessages(66200);
        handler.removeMessages(66201);
        handler.removeMessages(66205);

        recordController.switchCamera();
        if (countDownTimer != null) {
            // Message 2800 goes to the camera handler before the timer is cancelled and running is
            // cleared.
            Message message = handler.obtainMessage();
            message.what = 2800;
            handler.sendMessage(message);
            countDownTimer.cancel();
            running = false;
        }
        // removeMessages drops every pending message with that id. If 66200 was scheduled last,
        // both copies from start are cleared.
        mainHandler.removeMessages(lastMessageId);
        // The short command is sent only when the last scheduled id is 66200 or 66201. The
        // code-103 trailing frame with 0 below is sent in every case.
        if(lastMessageId == 66200
                || lastMessageId == 66201){
            byte[] data = AppHelper.buildShortCommand();
            BleScannerHolder.manager.sendMessage(data);
            // hex form of the first 8 bytes; the string is not kept
            char[] hex = new char[16];
            int pos = 0;
            for (int i = 0; i < 8; i++) {
                byte value = data[i];
                hex[pos++] = HexUtils.HEX_DIGITS[value >>> 4 & 0xf];
                hex[pos++] = HexUtils.HEX_DIGITS[value & 0xf];
            }
            new String(hex).toUpperCase(Locale.ENGLISH);
        }

        UiAudioHelper.getInstance().releaseMediaPlayer();
        this.recordController.focus();
        this.recordController.stopVideoRecording();

        UiAudioHelper.getInstance().releaseMediaPlayer();
        byte[] data = FrameBuilder.getSharedInstance().buildFrameCode103Trailing(0);
        BleServerManager manager = BleScannerHolder.manager;
        manager.sendMessage(data);

        scheduleMessage(66210, 80);

    }

    @Override
    public long getDuration(){
        // 这些机型使用20s，其余使用15s
        int code = BleScannerHolder.manager.protocolState.deviceType;
        // Returns the 20000 ms duration for the same seven codes that get the 30000 ms window in
        // sendInceptionCommand.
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

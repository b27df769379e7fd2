/*
 * Packs many unrelated small jobs into one Runnable: the integer kind picks a branch in run(), and
 * target is cast to whatever that branch expects, so a wrong pairing fails with
 * ClassCastException. The branches finish an activity, poll FFmpeg progress, end camera recordings
 * by posting handler messages, send Bluetooth speed settings, time out a device search dialog and
 * refresh views. Kinds 12 and 18 build a second DispatchRunnable with this instance as its target,
 * so kinds 11 and 17 reach the real object through target.target. Several branches sleep, so they
 * block whichever thread runs them.
 */
package androidx.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ble.BleManager;

import com.quadanor.Config;
import com.quadanor.FFmpegV1;
import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.DelayPointController;
import com.velronor.moudle.camera.HitchcockController;
import com.velronor.moudle.camera.TrackController;
import com.velronor.moudle.camera.activity.CameraCallbackHandler2;
import com.velronor.moudle.camera.view.BeautifulFaceView;
import com.velronor.moudle.camera.view.GuideHitchcockView;
import com.velronor.remote.remoteactivity.BaseSpeedFragment;
import com.calvetec.bean.BleMessage;
import com.calvetec.hohempro.activity.HomeActivity;
import com.calvetec.hohempro.activity.LookVideoActivity;
import com.calvetec.hohempro.activity.VideoListActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.RippleView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;


import app.util.AppHelper;
import app.ble.search.BleSearchDialog;

/**
 * Runs one of several small tasks, chosen by {@code kind}, against {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); kinds without a branch of their own throw instead of running
     * anything.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts and acts on; for kinds 11 and 17 it is another
     * DispatchRunnable, and that runnable's own target is used.
     */
    public final Object target;

    /**
     * Arguments come target first and kind second, for example new DispatchRunnable(this, 11).
     */
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only these two exceptions, with exactly these messages, are swallowed; the same
                // exception types with any other message are rethrown.
                try {
                    ((ComponentActivity) this.target).finishAfterTransition();
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
            case 1: case 2: case 4: case 5: case 6: case 7: case 9: case 23: case 24: case 26: case 27: case 28:
                // Library runnables (see DispatchRunnableLibraryKinds): the libraries run their own; the app builds none.
                throw new IllegalStateException("DispatchRunnable kind " + this.kind);
            case 3:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 8:
                FFmpegV1 ffmpeg = (FFmpegV1) this.target;
                // The first slot of the progress array is zeroed before polling starts.
                FFmpegV1.resumeRun(ffmpeg);
                FFmpegV1.getProgressArray(ffmpeg)[0] = 0;
                try {
                    Thread.sleep(200L);
                    // Polls every 200 ms until the run stops; progress is computed from the
                    // current duration (truncated to int) and the latest global log line, and it
                    // is reported only when a status listener is set.
                    while (FFmpegV1.isRunning(ffmpeg)) {
                        Thread.sleep(200L);
                        String currentLogMessage = Config.getCurrentLogMessage();
                        int computeCurProgress = FFmpegV1.computeCurProgress(ffmpeg, (int) FFmpegV1.getCurDuration(ffmpeg), currentLogMessage);
                        if (FFmpegV1.getStatusUpdate(ffmpeg) != null) {
                            FFmpegV1.getStatusUpdate(ffmpeg).onProgress(computeCurProgress);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 10:
                HitchcockController hitchcockController = (HitchcockController) this.target;
                hitchcockController.paused = false;
                hitchcockController.recordCallback.stopRecording();
                a4_2.L("HitchcockTimer", "stopHitchcockTimer: hitchcock recording end.");
                UiAudioHelper.getInstance().releaseMediaPlayer();
                Handler handler = ((HitchcockController) this.target).uiHandler;
                handler.sendMessage(handler.obtainMessage(400));
                // Message 400 goes out twice, once now and once 1500 ms later; the listener cast
                // below must be a CameraCallbackHandler2, and by then the recording has already
                // stopped.
                Handler handler2 = ((HitchcockController) this.target).uiHandler;
                handler2.sendMessageDelayed(handler2.obtainMessage(400), 1500L);
                ((CameraCallbackHandler2) ((HitchcockController) this.target).listener).finishHitchcockPattern();
                return;
            // Follow-up posted by kind 12, so target.target is the DelayPointController; removing
            // with a null token clears every pending callback and message on its timer handler.
            case 11:
                ((DelayPointController) ((DispatchRunnable) this.target).target).timerHandler.removeCallbacksAndMessages(null);
                return;
            case 12:
                DelayPointController delayPointController = (DelayPointController) this.target;
                delayPointController.recordController.stopRecording();
                UiAudioHelper.getInstance().releaseMediaPlayer();
                Handler handler3 = ((DelayPointController) this.target).timerHandler;
                handler3.sendMessage(handler3.obtainMessage(400));
                Handler handler4 = ((DelayPointController) this.target).timerHandler;
                // The cleanup runnable is posted for 2200 ms, later than the second 400 message at
                // 1500 ms on the same handler, so both messages are delivered before the clear
                // runs.
                handler4.sendMessageDelayed(handler4.obtainMessage(400), 1500L);
                ((DelayPointController) this.target).showBar.setVisibility(View.GONE);
                ((DelayPointController) this.target).timerHandler.postDelayed(new DispatchRunnable((Object) this, 11), 2200L);
                return;
            case 13:
                TrackController trackController = (TrackController) this.target;
                Handler handler5 = trackController.handler;
                // Only queues message 400 at 1500 ms and again at 3000 ms; nothing in this branch
                // cancels them.
                handler5.sendMessageDelayed(handler5.obtainMessage(400), 1500L);
                Handler handler6 = trackController.handler;
                handler6.sendMessageDelayed(handler6.obtainMessage(400), 3000L);
                return;
            case 14:
                ((BeautifulFaceView) this.target).filterAdapter.notifyDataSetChanged();
                return;
            case 15:
                ((GuideHitchcockView) this.target).animation.start();
                return;
            case 16:
                // Sends the speed settings three times while a device is connected.
                for (int i = 0; i < 3; i++) {
                    BaseSpeedFragment fragment = (BaseSpeedFragment) this.target;
                    // motionState is filled from the BLE manager's state only while it is still
                    // null, so a value that is already set is kept.
                    if (fragment.motionState == null) {
                        fragment.motionState = BleManager.instance.state;
                    }
                    try {
                        // Three 50 ms sleeps plus the 100 ms one after the loop block this thread
                        // for at least 250 ms; an interrupt surfaces as a RuntimeException and
                        // leaves refreshing unchanged.
                        Thread.sleep(50L);
                    } catch (InterruptedException e3) {
                        throw new RuntimeException(e3);
                    }
                    if (BleManager.instance.isConnected()) {
                        // Each field is narrowed to a byte, and the nibble-packed fields must lie
                        // in 0..15, because a larger value ORs into its neighbour's bits.
                        byte zero = (byte) 0;
                        byte directionMode = (byte) fragment.directionMode;
                        byte rollValue = (byte) fragment.rollValue;
                        byte directionValue = (byte) fragment.directionValue;
                        byte directionEnabled = (byte) fragment.directionEnabled;
                        byte pitchingEnabled = (byte) fragment.pitchingEnabled;
                        byte rollEnabled = (byte) fragment.rollEnabled;
                        byte directionProgress = (byte) fragment.directionProgress;
                        byte pitchingProgress = (byte) fragment.pitchingProgress;
                        byte rollProgress = (byte) fragment.rollProgress;
                        byte[] payload = new byte[12];
                        // Byte 0 holds the fixed value 2, bytes 1 to 5 carry the packed settings,
                        // and bytes 6 to 11 stay zero.
                        payload[0] = 2;
                        payload[1] = (byte) (pitchingProgress | zero);
                        // Example: directionProgress 3 and rollProgress 5 give (3 << 4) | 5 = 0x35
                        // = 53.
                        payload[2] = (byte) ((directionProgress << 4) | rollProgress);
                        payload[3] = (byte) (pitchingEnabled | (rollValue << 4));
                        payload[4] = (byte) ((directionValue << 4) | rollEnabled);
                        payload[5] = (byte) ((directionMode << 4) | directionEnabled);
                        payload[6] = 0;
                        payload[7] = 0;
                        payload[8] = 0;
                        payload[9] = 0;
                        payload[10] = 0;
                        payload[11] = 0;
                        // The payload is wrapped by AppHelper.buildCommand with the current
                        // command key and code -61, then sent as a TRACK message, once per loop
                        // pass while a device is connected.
                        byte[] packet = AppHelper.buildCommand(AppHelper.getCommandKey(), (byte) -61, payload);
                        BleManager.instance.send(packet, BleMessage.Type.TRACK, null);
                    }
                }
                // refreshing is cleared only after this final pause, even when no device was
                // connected and nothing was sent.
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e4) {
                    throw new RuntimeException(e4);
                }
                ((BaseSpeedFragment) this.target).refreshing = false;
                return;
            case 17:
                // Follow-up posted to the UI thread by kind 18, so target.target is the
                // HomeActivity; if dismissing fails for any reason, a missing dialog included, the
                // stored dialog reference is cleared instead.
                try {
                    ((HomeActivity) ((DispatchRunnable) this.target).target).getConnectionListener().dismiss();
                    return;
                } catch (Exception ignored2) {
                    ((HomeActivity) ((DispatchRunnable) this.target).target).setConnectionListener(null);
                    return;
                }
            case 18:
                try {
                    // Waits 10 s, then posts a kind-17 dismiss to the UI thread only when the
                    // search dialog still exists and has found no devices; any exception, such as
                    // an interrupt during the wait, clears the dialog reference without dismissing
                    // it.
                    Thread.sleep(10000L);
                    BleSearchDialog bleSearchDialog = ((HomeActivity) this.target).getConnectionListener();
                    if (bleSearchDialog == null || bleSearchDialog.mDevices.size() > 0) {
                        return;
                    }
                    ((HomeActivity) this.target).runOnUiThread(new DispatchRunnable((Object) this, 17));
                    return;
                } catch (Exception ignored3) {
                    ((HomeActivity) this.target).setConnectionListener(null);
                    return;
                }
            case 19:
                LookVideoActivity lookVideoActivity = (LookVideoActivity) this.target;
                // Sends empty message 1 to the UI handler about every 100 ms while playing is
                // true; an interrupt is printed and the loop goes on, so only clearing playing
                // ends it.
                while (lookVideoActivity.playing) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e5) {
                        e5.printStackTrace();
                    }
                    ((LookVideoActivity) this.target).uiHandler.sendEmptyMessage(1);
                }
                return;
            case 20:
                VideoListActivity videoListActivity = (VideoListActivity) this.target;
                // Uses the id of the currently selected product, so selectedProduct must be set or
                // getId throws.
                VideoListActivity.requestVideoList(videoListActivity, videoListActivity.selectedProduct.getId());
                return;
            case 21:
                ((RippleView) this.target).invalidate();
                return;
            case 22:
                // Kind 22 returns without doing anything.
                return;
            case 25:
                DiscreteScrollView discreteScrollView = (DiscreteScrollView) this.target;
                int i2 = DiscreteScrollView.c;
                discreteScrollView.b();
                return;
            default:
                // Any kind not listed above, negative values included, ends in a
                // NullPointerException from throw null.
                throw null;
        }
    }
}

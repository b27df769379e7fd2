package androidx.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.l0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.t1_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.k0_2;

import ble.BleManager;

import com.quadanor.Config;
import com.quadanor.FFmpegV1;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.material.textfield.TextInputLayout;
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
import com.tencent.bugly.proguard.ag_2;
import com.tencent.bugly.proguard.au;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.IOException;
import java.util.List;
import java.util.WeakHashMap;

import app.util.AppHelper;
import app.ble.search.BleSearchDialog;

/**
 * Runs one of several small tasks, chosen by {@code kind}, against {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Each branch casts target to its own type, so a kind paired with
     * the wrong target type fails with a ClassCastException. Kinds outside 0 to 28 reach the
     * default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 29 and keeps only callback as target; manager is not stored.
     */
    public DispatchRunnable(d8.d_2 manager, a3.d0_2 callback) {
        this.kind = 29;
        this.target = callback;
    }

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind at 22 and keeps only request as target; callback is not stored. The kind 22
     * branch in run() returns at once.
     */
    public DispatchRunnable(com.lzy.okgo.request.base.a_2 request, vl.a_2 callback) {
        this.kind = 22;
        this.target = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    ((ComponentActivity) this.target).finishAfterTransition();
                    return;
                } catch (IllegalStateException e) {
                    // Only these two exact platform messages are swallowed. Any other
                    // IllegalStateException or NullPointerException is rethrown, so the strings
                    // must match the platform text exactly.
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
            case 1:
                l0_2 actionBar = (l0_2) this.target;
                androidx.appcompat.app.v_2 callback = actionBar.b;
                Menu menu = actionBar.d0();
                h.g_2 menuBuilder = menu instanceof h.g_2 ? (h.g_2) menu : null;
                // x() here and w() in the finally always run as a pair, even when a callback
                // throws.
                if (menuBuilder != null) {
                    menuBuilder.x();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared again so no partly built
                    // entries stay visible.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.w();
                    }
                }
            case 2:
                t1_2 widget = (t1_2) this.target;
                widget.i = null;
                widget.drawableStateChanged();
                return;
            case 3:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 4:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                // Drops any other queued post of this same runnable so the replay runs once.
                androidComposeView.removeCallbacks(this);
                MotionEvent motionEvent = androidComposeView.E0;
                if (motionEvent != null) {
                    // Tool type 3 is TOOL_TYPE_MOUSE. A mouse event is replayed unless it was
                    // ACTION_UP (1) or ACTION_HOVER_EXIT (10). Other tools are replayed unless it
                    // was ACTION_UP.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (isMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        AndroidComposeView androidComposeView2 = (AndroidComposeView) this.target;
                        // The replay is sent as ACTION_HOVER_MOVE (7) when the last event was a
                        // hover move or hover enter (9), and as ACTION_MOVE (2) otherwise.
                        androidComposeView2.C(motionEvent, actionMasked != 7 && actionMasked != 9 ? 2 : 7, androidComposeView2.F0, false);
                    }
                    return;
                }
                return;
            case 5:
                androidx.core.widget.c scrollHelper = (androidx.core.widget.c) this.target;
                if (scrollHelper.m) {
                    androidx.core.widget.l_2 scroller = scrollHelper.l;
                    // On the first pass after j is set, the scroller's times restart from now. d =
                    // -1 turns off the stop check below until d is given a positive value.
                    if (scrollHelper.j) {
                        scrollHelper.j = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.b = currentAnimationTimeMillis;
                        scroller.d = -1L;
                        scroller.c_3 = currentAnimationTimeMillis;
                        scroller.e = 0.5f;
                    }
                    // Continues only while d plus f has not passed and b() allows it. Otherwise m
                    // is cleared, and the self-posting loop stops.
                    if (!(scroller.d > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.d + scroller.f) && scrollHelper.b()) {
                        if (scrollHelper.k) {
                            scrollHelper.k = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Sends ACTION_CANCEL (3) once, then recycles the obtained event.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollHelper.o.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A zero c_3 means the start step above never ran.
                        if (scroller.c_3 == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.l(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - scroller.c_3;
                        scroller.c_3 = currentAnimationTimeMillis2;
                        // The delta is elapsed * (4v - 4v²) * a. The middle factor is 0 at v = 0
                        // and at v = 1, and peaks at 1 for v = 0.5. Example: 16 ms elapsed, v =
                        // 0.5 and a = 100 scroll 1600 px. The int cast truncates toward zero.
                        scrollHelper.p.scrollListBy((int) (elapsed * ((value * 4.0f) + ((-4.0f) * value * value)) * scroller.a));
                        // Reposts itself every animation frame until the check above fails.
                        scrollHelper.o.postOnAnimation(this);
                        return;
                    }
                    scrollHelper.m = false;
                    return;
                }
                return;
            case 6:
                k0_2 liveData = (k0_2) this.target;
                Object pendingValue;
                // The pending value is taken and reset under lock l, so each value is taken once.
                // g() runs outside the lock.
                synchronized (liveData.l) {
                    pendingValue = liveData.c;
                    liveData.c = k0_2.h;
                }
                k0_2 liveData2 = (k0_2) this.target;
                liveData2.g(pendingValue);
                return;
            case 7:
                // Logs only when I() accepts the timeout error.
                if (((e9.g_2) this.target).I(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 8:
                FFmpegV1 ffmpeg = (FFmpegV1) this.target;
                // Progress slot 0 is reset before polling. The loop blocks its thread in 200 ms
                // steps while isRunning is true, so this must not run on the main thread. An
                // interrupt or any other exception ends polling silently.
                FFmpegV1.resumeRun(ffmpeg);
                FFmpegV1.getProgressArray(ffmpeg)[0] = 0;
                try {
                    Thread.sleep(200L);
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
            case 9:
                View view = ((TextInputLayout) this.target).o.d;
                // jumpDrawablesToCurrentState after the click skips the state-change animation.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 10:
                HitchcockController hitchcockController = (HitchcockController) this.target;
                hitchcockController.paused = false;
                hitchcockController.recordCallback.stopRecording();
                a4_2.L("HitchcockTimer", "stopHitchcockTimer: hitchcock recording end.");
                UiAudioHelper.getInstance().releaseMediaPlayer();
                Handler handler = ((HitchcockController) this.target).uiHandler;
                // Message 400 goes out twice: now, and again 1500 ms later.
                handler.sendMessage(handler.obtainMessage(400));
                Handler handler2 = ((HitchcockController) this.target).uiHandler;
                handler2.sendMessageDelayed(handler2.obtainMessage(400), 1500L);
                ((CameraCallbackHandler2) ((HitchcockController) this.target).listener).finishHitchcockPattern();
                return;
            case 11:
                ((DelayPointController) ((DispatchRunnable) this.target).target).timerHandler.removeCallbacksAndMessages(null);
                return;
            case 12:
                DelayPointController delayPointController = (DelayPointController) this.target;
                delayPointController.recordController.stopRecording();
                UiAudioHelper.getInstance().releaseMediaPlayer();
                Handler handler3 = ((DelayPointController) this.target).timerHandler;
                // Message 400 goes out now and again at 1500 ms. View.GONE (8) then hides showBar.
                handler3.sendMessage(handler3.obtainMessage(400));
                Handler handler4 = ((DelayPointController) this.target).timerHandler;
                handler4.sendMessageDelayed(handler4.obtainMessage(400), 1500L);
                ((DelayPointController) this.target).showBar.setVisibility(8);
                ((DelayPointController) this.target).timerHandler.postDelayed(new DispatchRunnable((Object) this, 11), 2200L);
                return;
            case 13:
                TrackController trackController = (TrackController) this.target;
                Handler handler5 = trackController.handler;
                // Nothing is sent now; message 400 goes out at 1500 ms and at 3000 ms.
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
                    // motionState is filled from BleManager the first time only. A pass sends
                    // nothing while no device is listed.
                    if (fragment.motionState == null) {
                        fragment.motionState = BleManager.instance.state;
                    }
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e3) {
                        // An interrupt aborts the whole run, and refreshing is then left true.
                        throw new RuntimeException(e3);
                    }
                    if (!fragment.motionState.devices.isEmpty()) {
                        // Values are packed as 4-bit nibbles: the shifted field takes the high
                        // nibble and the other field the low one. Example: directionProgress 3 and
                        // rollProgress 5 give (3 << 4) | 5 = 0x35. A low-nibble value above 15
                        // overlaps the high field. Byte 3 puts pitchingEnabled low and rollValue
                        // high. Bytes 6 to 11 are always zero.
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
                        payload[0] = 2;
                        payload[1] = (byte) (pitchingProgress | zero);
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
                        byte[] packet = AppHelper.buildCommand(AppHelper.getCommandKey(), (byte) -61, payload);
                        BleManager.instance.send(packet, BleMessage.Type.TRACK, null);
                    }
                }
                try {
                    // Waits another 100 ms after the last send before refreshing is cleared.
                    Thread.sleep(100L);
                } catch (InterruptedException e4) {
                    throw new RuntimeException(e4);
                }
                ((BaseSpeedFragment) this.target).refreshing = false;
                return;
            case 17:
                try {
                    ((HomeActivity) ((DispatchRunnable) this.target).target).getConnectionListener().dismiss();
                    return;
                } catch (Exception ignored2) {
                    ((HomeActivity) ((DispatchRunnable) this.target).target).setConnectionListener(null);
                    return;
                }
            case 18:
                try {
                    // Blocks for 10 s, so this must run off the main thread. The dialog is
                    // dismissed on the UI thread only if it still exists and has found no device.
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
                // Sends message 1 every 100 ms while playing is true. An interrupt is printed and
                // the loop goes on.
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
                VideoListActivity.requestVideoList(videoListActivity, videoListActivity.selectedProduct.getId());
                return;
            case 21:
                ((RippleView) this.target).invalidate();
                return;
            case 22:
                return;
            case 23:
                ag_2.c((List) this.target);
                return;
            case 24:
                au.a((au) this.target);
                return;
            case 25:
                DiscreteScrollView discreteScrollView = (DiscreteScrollView) this.target;
                int i2 = DiscreteScrollView.c;
                discreteScrollView.b();
                return;
            case 26:
                d.b_2 drawableContainer = (d.b_2) this.target;
                drawableContainer.l(true);
                drawableContainer.invalidateSelf();
                return;
            case 27:
                ((d8.f_2) this.target).c();
                return;
            case 28:
                d8.f_2 connection = (d8.f_2) ((jb.o_2) this.target).l;
                com.google.android.gms.common.api.Api.Client client = connection.b;
                // The text is the client's class name plus the suffix, for example "X
                // disconnecting because it was signed out."
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            default:
                // Throwing null raises a NullPointerException for an unknown kind.
                throw null;
        }
    }
}

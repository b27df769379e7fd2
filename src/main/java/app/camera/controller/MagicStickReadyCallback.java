package app.camera.controller;

import android.content.Intent;
import android.view.View;

import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.activity.SupportActivity;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.velronor.moudle.camera.view.MagicStickView;
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.velronor.remote.remoteactivity.RemoteActivityTimerTask;
import com.quadanor.FFmpegExecTask;
import com.quadanor.FFmpegV1;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;

import adapter.ItemActionListener;
import app.camera.Logger2;
import app.dialog.CommonDialog;
import app.dialog.GalleryAction;
import app.choose.CompletionCallback;
import app.choose.MediaItemEvent;
import app.dialog.ResultCallback;
import app.media4.FrameBuilder;
import app.orientation.OrientationListener;
import app.photo.scroll.ScrollCallback;
import gimbal.GimbalCommands;
import remote.device.DeviceViewCallback;

/**
 * Merged callback of several screens: {@code owner} is the screen or view, {@code kind} picks the behaviour.
 */
public final class MagicStickReadyCallback implements OrientationListener, ScrollCallback, DeviceViewCallback,
        View.OnClickListener, ResultCallback, GalleryAction, ItemActionListener, CompletionCallback,
        com.quadanor.CompletionCallback {

    public final Object owner;
    public final int kind;

    public MagicStickReadyCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kinds 9 (MagicStickView) and 24 (CommonDialog): device rotation 0 turns the content to 270. */
    @Override
    public void onOrientationChanged(OrientationType orientationType) {
        int degrees = UiAudioHelper.orientationToDegrees(orientationType);
        if (kind == 24) {
            CommonDialog dialog = (CommonDialog) owner;
            if (degrees == 0) {
                dialog.applyOrientation(270);
            } else if (degrees == 90) {
                dialog.applyOrientation(90);
            }
            return;
        }
        MagicStickView view = (MagicStickView) owner;
        if (degrees == 0) {
            view.applyRotation(270, false);
        } else if (degrees == 90) {
            view.applyRotation(0, false);
        }
    }

    /** Kind 12: the device list of BleConnectActivity. */
    @Override
    public void onReachBottom() {
        Logger2.log("BleConnectActivity", "onReachBottom: devices = " + ((BleConnectActivity) owner).deviceList.size());
    }

    @Override
    public void onReachTop() {
        Logger2.log("BleConnectActivity", "onReachTop: devices = " + ((BleConnectActivity) owner).deviceList.size());
    }

    /** Kind 11: the joystick of RemoteActivity; while touched, its poll task sends the inputs every 100 ms. */
    @Override
    public void onMove(float x, float y, float z) {
        RemoteActivity activity = (RemoteActivity) owner;
        activity.joystickActive = true;
        activity.pitchInput = x;
        activity.rollInput = y;
        activity.tiltAngle = z;
    }

    @Override
    public void onStart2() {
        RemoteActivity activity = (RemoteActivity) owner;
        activity.joystickActive = false;
        activity.pollTimer = new Timer();
        activity.pollTask = new RemoteActivityTimerTask(activity, 1);
        activity.pollTimer.schedule(activity.pollTask, 0L, 100L);
    }

    @Override
    public void onStop2() {
        RemoteActivity activity = (RemoteActivity) owner;
        activity.joystickActive = false;
        Timer timer = activity.pollTimer;
        if (timer != null) {
            timer.cancel();
            activity.pollTimer = null;
        }
        activity.pitchInput = 0.0f;
        activity.rollInput = 0.0f;
        GimbalCommands.sendJoystickFrame(FrameBuilder.buildFrameCode103(0, 0));
    }

    /** Kind 14: the buttons of SupportActivity's "not signed in" notice close it. */
    @Override
    public void onClick(View view) {
        ((SupportActivity) owner).dialog.dismiss();
    }

    /** Kind 15: UiAudioHelper's confirm dialog only informs, so both buttons close it. */
    @Override
    public void onResult(CommonDialog dialog, boolean confirmed) {
        dialog.dismiss();
    }

    /** Kind 23: the right image of ActivityCutVideo confirms the cut like the confirm button. */
    @Override
    public void onBack() {
        ActivityCutVideo activity = (ActivityCutVideo) owner;
        activity.getVideoInfo().startMs = activity.getSelectionStartMs();
        activity.getVideoInfo().seekMs = activity.getLastSeekMs();
        EventBus.getDefault().post(activity.getVideoInfo());
        activity.finish();
    }

    /** Kind 29: the top bar of IntelligenceZoomView: 0 back, 2 shows or hides the example video. */
    @Override
    public void onItemSelected(int position) {
        IntelligenceZoomView view = (IntelligenceZoomView) owner;
        if (position == 0) {
            view.showBackDialog(view.getContext());
        } else if (position == 2) {
            if (view.findViewById(com.velronor.moudle.camera.R.id.exampleVideoProLayoutZoom).getVisibility() == View.GONE) {
                view.showExampleVideo();
            } else {
                view.hideExampleVideo();
            }
        }
    }

    @Override
    public void onItemDismissed(int position) {
        Logger2.log("IntelligenceZoomView", "onItemDismissed: position = " + position);
    }

    /** Kind 7: an FFmpeg run of FFmpegExecTask ended: the runner is free again and its listener is told whether it succeeded. */
    @Override
    public void apply(long executionId, int returnCode) {
        FFmpegV1 executor = ((FFmpegExecTask) owner).executor;
        FFmpegV1.setFinishFlag(executor, true);
        FFmpegV1.setBusy(false);
        executor.stopProgressChecker();
        FFmpegV1.getStatusUpdate(executor).onRunStateChanged(returnCode == com.quadanor.Config.RETURN_CODE_SUCCESS);
    }

    /** Kind 22: a clip of ActivityEditVideo opens the cut screen with the clip and its template length in ms. */
    @Override
    public void onMediaClick(int position, MediaItemEvent item) {
        ActivityEditVideo activity = (ActivityEditVideo) owner;
        // the clip may have been dragged since it was made: onMediaItemTemplate applies the trim at item.index
        item.index = position;
        ObjectCache.put(item, "KEY2");
        ObjectCache.put((int) (activity.getClipDurations().get(position) * 1000.0f), "KEY2_1");
        activity.startActivity(new Intent(activity, ActivityCutVideo.class));
    }
}

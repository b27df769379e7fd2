package com.jalsanor.gopro;

import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates GoProApp afresh for every test while static state lives on; a process makes it once. Before each
 * test's app is created, this gives it what a new process has: a fresh default event bus (no subscriber of an earlier
 * test's screens), no file-sharing roots kept from an earlier test's data folder, no activity of an earlier test on the
 * app's stack, no photo or recording of an earlier test's camera still under way or still timed, no crash-report handler of an
 * earlier app on threads that outlived its test, no gimbal name or product model kept from an earlier test's gimbal
 * and no video player of an earlier test's video page.
 */
public final class ProgramStaticsReset implements TestEnvironmentLifecyclePlugin {
    /** The camera screens the tests opened (CameraScreenTest.openReady): their record time bars tick on threads of their own. */
    public static final java.util.List<com.velronor.moudle.camera.activity.CameraActivityKt> cameraScreens = new java.util.ArrayList<>();

    @Override
    public void onSetupApplicationState() {
        // no record time bar of an earlier test's camera screen still ticking (its ticks post recording state to the
        // main thread, which the next test's screen shares)
        for (com.velronor.moudle.camera.activity.CameraActivityKt screen : cameraScreens) {
            if (screen.getTimeShowBar() != null && screen.getTimeShowBar().timer != null) {
                screen.getTimeShowBar().timer.cancel();
            }
        }
        cameraScreens.clear();
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        app.media4.AppManager.activityStack = null;
        capture.CaptureState.getInstance().isTaking = false;
        record.RecordState.getInstance().isRecording = false;
        app.camera2.CameraSettingsHolder.getInstance().expanded = false;
        // the name and the model a listed name gave, as a new process has them (prepareModel resets only on a new name)
        app.bluetooth2.GimbalState gimbal = app.bluetooth2.GimbalState.getInstance();
        gimbal.bluetoothName = "";
        gimbal.productModel = "";
        // no player of an earlier test's video page
        videoplayer.VideoPlayerApplication.INSTANCE.release();
    }
}

/*
 * Test screen for the smart dolly-zoom views. onCreate makes the window edge-to-edge and
 * fullscreen, checks this SDK level's runtime permissions and may show one of two permission
 * dialogs. It then wires the state and camera buttons, either warns that phone Bluetooth is off or
 * starts a BLE scan, queues message 100002 on a main-looper handler and starts the guide
 * animation. onDestroy removes everything that handler still has pending.
 */
package com.velronor.moudle.camera.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import appcore.MultiTypeListener;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.Controller;
import app.camera.callback.PermissionHelper;
import app.media4.FrameBuilder;
import app.media4.VideoInfoReader;
import com.jalsanor.gopro.activity.ActivityMessageHandler;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.view.CameraBottomView;
import com.velronor.moudle.camera.view.GuideHitchcockView;
import com.velronor.moudle.camera.view.SmartHitchcockScalingView;
import com.velronor.moudle.camera.view.SmartHitchcockView;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.baselib.Permission.PermissionDialogUtil;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.NotchHelper;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import androidx.activity.DispatchRunnable;

public class TestCameraActivity extends BaseLibActivity {

    public Button stateButton;

    public int times = 0;

    public SmartHitchcockView smartView;
    public SmartHitchcockScalingView scalingView;
    public GuideHitchcockView guideView;

    public boolean initialized = true;

    /** Index of the next smart dolly-zoom state the state button shows (0..2). */
    public int stateIndex = 0;

    /** Whether the next camera-button click starts (true) or stops (false) the scaling animation. */
    public boolean shouldAnimate = false;

    /**
     * Bound to the main looper, so message 100002 is handled on the UI thread; onDestroy empties
     * it.
     */
    public final ActivityMessageHandler messageHandler = new ActivityMessageHandler(Looper.getMainLooper(), 3, false);


    /**
     * Picks the permission list by SDK level. Android 12 (S) and later ask for camera, audio and
     * the three Bluetooth permissions. Below S, both branches return the same six: storage write
     * and read, camera, audio, and coarse and fine location.
     */
    public static String[] requiredPermissions() {
        String[] permissions;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.S) {
            permissions = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    // 蓝牙权限相关
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE};
        } else if (sdkInt >= Build.VERSION_CODES.Q) {
            permissions = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        } else {
            permissions = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return permissions;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every window call is in one try, so an exception skips the remaining calls but
        // setContentView still runs.
        try {
            Window w = this.getWindow();
            // Lets the window draw the system bar backgrounds, which the transparent status bar
            // color set below needs in order to show the content.
            w.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            // requestWindowFeature has to run before setContentView, which is why the window setup
            // comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
            // #00000000 has zero alpha, the same value as Color.TRANSPARENT.
            getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
            WindowManager.LayoutParams attr = w.getAttributes();
            // Cutout mode exists only from API 28 (P); the helper changes attr, and setAttributes
            // applies the change to the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CameraApiHelper.setShortEdgesCutoutMode(attr);
                w.setAttributes(attr);
            }
        } catch (Exception e) {
            // window setup is best effort
        }

        setContentView(R.layout.activity_video_test);

        NotchHelper.getInstance().saveNotchState(this);

        // all required permissions granted?
        Context context = currentActivity;
        // The list depends on the SDK level, so both checks below use the same set that
        // requiredPermissions gives for this device.
        String[] grantPermissions = requiredPermissions();
        PackageManager packageManager = context.getPackageManager();
        boolean isPermission = false;
        // Stops at the first permission that is not granted, so isPermission ends true only if
        // every listed permission is granted. Example: on S with BLUETOOTH_SCAN denied, the loop
        // stops at index 2 with isPermission false.
        for (int index = 0; index < grantPermissions.length; index++) {
            isPermission = packageManager.checkPermission(grantPermissions[index], context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
            if (!isPermission) {
                break;
            }
        }

        // 权限是否拒绝
        BaseLibActivity activity = currentActivity;
        String[] refusePermissions = requiredPermissions();
        activity.getPackageManager();
        boolean isRefusePermission = false;
        // Stops at the first permission that PermissionHelper reports as refused, so
        // isRefusePermission ends true if any permission is refused.
        for (int index = 0; index < refusePermissions.length; index++) {
            isRefusePermission = PermissionHelper.isFunctionRefused(activity, refusePermissions[index]);
            if (isRefusePermission) {
                PlatformAdapter.getInstance();
                String refusedPermission = refusePermissions[index];
                break;
            }
        }

        // Both flags are logged whether or not a dialog follows.
        Log.i("PermissionLog", "isPermission is " + isPermission + "  isRefusePermission :" + isRefusePermission);
        // The dialogs appear only after FIRST_HOME_HINT_PERMISSION has been stored as false. While
        // the key is absent the default is true, and this whole block is skipped.
        if (!PreferencesUtils.getBooleanPref(currentActivity, "FIRST_HOME_HINT_PERMISSION", true)) {
            // A refusal takes priority: if any permission is refused, the failure dialog shows,
            // even when others are also not granted.
            if (isRefusePermission) {
                BaseLibActivity dialogActivity = currentActivity;
                VideoInfoReader reader = new VideoInfoReader(12);
                String title = dialogActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Authority_PermissionFailed);
                String content = dialogActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Authority_PermissionFailed_Tips);
                // Two-button dialog, cancel in grey and agree in the theme color, with a title and
                // tips text from the base library's strings.
                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(dialogActivity);
                builder.title(title);
                builder.content(content);
                builder.negativeText(dialogActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Public_Cancel));
                int cancelColor = dialogActivity.getResources().getColor(com.calvetec.hohempro.baselib.R.color.color_666666);
                builder.negativeColor(cancelColor);
                builder.positiveText(dialogActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Authority_Agree));
                Resources resources = dialogActivity.getResources();
                int colorTheme = com.calvetec.hohempro.baselib.R.color.colorTheme;
                builder.positiveColor(resources.getColor(colorTheme));
                builder.widgetColor(dialogActivity.getResources().getColor(colorTheme));
                // Every button press goes to a MultiTypeListener built from the activity and the
                // reader's type.
                builder.onAny(new MultiTypeListener(dialogActivity, reader.getType()));
                builder.show();
            }
            else if (!isPermission) {
                AppCompatActivity dialogActivity = currentActivity;
                FrameBuilder inner = new FrameBuilder(12);
                String title = dialogActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Authority_PermissionRejected);
                String content = dialogActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Authority_PermissionRejected_Tips);
                // One-button dialog with only a confirm button in the theme color.
                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(dialogActivity);
                builder.title(title);
                builder.content(content);
                builder.positiveText(dialogActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Public_Confirm));
                Resources resources = dialogActivity.getResources();
                int colorTheme = com.calvetec.hohempro.baselib.R.color.colorTheme;
                int themeColor = resources.getColor(colorTheme);
                builder.positiveColor(themeColor);
                builder.negativeColor(dialogActivity.getResources().getColor(colorTheme));
                builder.widgetColor(dialogActivity.getResources().getColor(colorTheme));
                // Every button press goes to PermissionDialogUtil.
                builder.onAny(new PermissionDialogUtil());
                builder.show();
            }
            else {
                // Reached when all permissions are granted and none is refused, so no dialog is
                // shown.
                Log.i("PermissionLog", "isPermission is " + isPermission);
            }
        }

        stateButton = findViewById(R.id.btn_state);
        final CameraBottomView bottomView = findViewById(R.id.cameraBottomView);
        scalingView = findViewById(R.id.smartHitchcockScalingView);
        smartView = findViewById(R.id.smartHitchcockView);
        // Both buttons use TestCameraClickListener; the second argument, 0 here and 1 for the
        // camera button, tells the two instances apart.
        stateButton.setOnClickListener(new TestCameraClickListener(this, 0));

        final View cameraButton = findViewById(R.id.btn_go_camera);
        cameraButton.setOnClickListener(new TestCameraClickListener(this, 1));

        // When phone Bluetooth is OFF, only the reminder dialog appears; otherwise a scan starts,
        // but only on S and later.
        if (Controller.getInstance().phoneState == PhoneState.OFF) {
            UiAudioHelper.getInstance().showReminderDialog(currentActivity, currentActivity.getResources().getString(R.string.HH_Ble_Connect_OpenPhoneBT));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BleScannerHolder.instance.scanDevices(currentActivity);
        }

        // Removing first means this handler holds at most one pending 100002, which is delivered
        // 80 ms later on the main looper.
        messageHandler.removeMessages(100002);
        messageHandler.sendEmptyMessageDelayed(100002, 80);

        guideView = findViewById(R.id.guideHitchcockView);
        guideView.setBackgroundResource(R.drawable.ic_smart_hitchcock_guide_up);
        // Takes the AnimationDrawable from the guide image's background; the cast throws if that
        // background is some other drawable.
        guideView.animation = (AnimationDrawable) guideView.guideImage.getBackground();
        DispatchRunnable guideTask = new DispatchRunnable(guideView, 15);
        // Posted to the guide view's own handler rather than run inline, so it runs after onCreate
        // returns.
        guideView.handler.post(guideTask);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, including a 100002 still pending, so
        // none is handled after destruction.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

}

/*
 * Runs a Bluetooth LE remote-control screen for a gimbal: it shows connection and battery state,
 * moves between a mode-selection panel and the joystick, motion and motion-lapse panels, and turns
 * joystick and pitch-slider input into gimbal commands sent through GimbalCommands. The shared
 * protocol state from BleScannerHolder.instance is read into the device field in onCreate, and
 * most later methods read it, so onCreate must bind views and set device before anything else
 * runs. Incoming frames reach onReceiveBleData, which updates the battery icon, the status
 * LiveData, the volume-key flag, the motion parameters posted on EventBus and the work-mode icon,
 * and then hands the frame to the timelapse view. Periodic work goes through handler messages 0
 * and 1, which onPause and onDestroy cancel.
 */
package com.velronor.remote.remoteactivity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.velronor.ui.remote.RemoteFragment;
import androidx.viewpager.widget.ViewPager;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.GimbalState;
import app.callbacks.DispatchHandler;
import codec.BleCommandCodec;
import com.jalsanor.gopro.activity.ClickDispatcher;
import com.jalsanor.gopro.activity.PageChangeDispatcher;
import com.velronor.camera.view.PlayerSeekListener;
import com.velronor.remote.R;
import com.velronor.remote.RemoteStatusViewModel;
import com.velronor.remote.widget.JoystickView;
import com.velronor.remote.widget.timelapse.TimelapseTemplateView;
import com.velronor.ui.remote.RemoteFragment;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.BleMessage;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import app.camera.controller.MagicStickReadyCallback;
import gimbal.GimbalCommands;
import app.helpers.AppHelpers;

import java.util.Objects;

import androidx.core.math.MathUtils;
import app.media4.Adapter;
import app.media4.FrameBuilder;
import androidx.lifecycle.ViewModelProvider;
import devicelist.ListScreen;
import timelapse.ActivityHost;
import timelapse.TimelapseTipDialog;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import androidx.lifecycle.MutableLiveData;

public class RemoteActivity extends DualModeActivity implements ActivityHost {

    public static boolean staticFlagA;
    public static boolean staticFlagB;

    /**
     * Replaced on the main thread each time a PhoneState event arrives through EventBus.
     */
    public PhoneState phoneState = PhoneState.ON;
    public ConstraintLayout panelFirstAlert;
    public AppCompatTextView pitchingText;
    public ConstraintLayout panelDeviceInfo;
    public ViewPager viewPager;
    public ConstraintLayout panelSelectMode;
    public ConstraintLayout panelJoystick;
    public ConstraintLayout panelMotion;
    public ConstraintLayout panelBottom;
    public ConstraintLayout panelMenu;
    public TextView speedText;
    public TextView sensitiveText;
    public ImageView modeIcon;
    public ImageView gotoCenterIcon;
    public ImageView switchLensIcon;
    public JoystickView joystick;
    public SeekBar pitchSeekBar;
    public ImageView circleIcon;
    public ImageView settingIcon;
    public AppCompatTextView directionText;
    public AppCompatTextView rollText;
    public TimelapseTemplateView timelapseView;

    public RemoteStatusViewModel remoteViewModel;
    /** The transmission preview, placed in ar_fl_container once the transmission module answers. */
    public final Fragment containerFragment = new RemoteFragment();
    public ImageView connectionStateIcon;
    public ImageView batteryIcon;
    public TextView alertText;
    public TextView deviceNameText;
    public ImageView deviceImage;
    public ImageView connectionIcon;
    public ImageView btConnectionIcon;
    public ImageView timelapseKpIcon;
    public ImageView btPowerIcon;
    public ImageView phonePowerIcon;
    public View popupAnchor;
    public ImageView openCameraIcon;
    public ImageView backIcon;

    /**
     * Carries messages 0 and 1, scheduled by refreshBatteryState and sendTrackQuery; each of those
     * removes its own pending message before posting again, so at most one of each waits.
     */
    public final DispatchHandler handler = new DispatchHandler(this, 19);
    public boolean joystickActive = false;
    /**
     * Read by updateJoystickInput, which may zero one of them in place, multiplies by 500 and
     * clamps to ±500 before sending.
     */
    public float pitchInput;
    public float rollInput;

    /**
     * Compared by updateJoystickInput against bands around 0, ±90 and ±180 to choose which input
     * to zero.
     */
    public float tiltAngle;
    /**
     * Starts at 8.0 so that before any reading arrives the first voltage table in
     * updateBatteryIcon shows the ic_battery_m5_3 icon.
     */
    public float batteryVoltage = 8.0f;
    public boolean batteryCharging = false;
    /**
     * Lets refreshBatteryState replace a zero voltage with 8.8 once; after that a zero reading is
     * shown as it is.
     */
    public boolean firstBatteryRead = true;
    /**
     * Resource id of the icon shown now. Starts at 0, which is never a valid Android resource id,
     * so the first setBatteryIcon call always sets the images.
     */
    public int batteryLevelRes = 0;

    public Timer pollTimer;
    public Timer refreshTimer;
    public RemoteActivityTimerTask pollTask;
    public RemoteActivityTimerTask refreshTask;
    /**
     * Counts sendTrackQuery calls. Only the first call schedules the one-second retry, because the
     * second call brings the count to 2.
     */
    public int trackCounter = 0;
    public boolean trackEnabled = true;
    public boolean timelapseEnabled = true;

    /**
     * Set by onReceiveBleData when the device reports a button event. The next volume key press
     * clears it and leaves the volume level unchanged.
     */
    public boolean volumeKeyOverride;
    /**
     * Local copy of the music stream volume, read once in onCreate and then changed only by
     * onKeyDown, so changes made outside this screen are not seen.
     */
    public int currentVolume;
    public int maxVolume;
    public AudioManager audioManager;

    public ListScreen deviceListListener;
    /**
     * Replaced by each device-list event and passed on to deviceListListener when one is set.
     */
    public List deviceList = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    /**
     * Points at BleScannerHolder.instance.protocolState; assigned in onCreate and again on each
     * DeviceInfo event.
     */
    public GimbalState device;
    /**
     * The latest motion parameters unpacked from a 0xC3 frame; the same object is posted on
     * EventBus.
     */
    public EventGetMotionParams gimbalState;
    /**
     * Set and cleared by the BleConnectStatus handler. While it is true, setBatteryIcon will not
     * make btPowerIcon visible.
     */
    public boolean bleDisconnected = false;
    public RemoteFragment remoteFragment;
    /**
     * Holds the CURRENT_ACTIVITY intent extra after onCreate, which is null when the extra is
     * missing.
     */
    public String currentActivity2 = "OTHERS";

    public RemoteActivity() {
        super(1);
    }

    /**
     * Copies voltage and charging state from the shared device state, falls back to 8.8 when the
     * very first value is zero, redraws the icon, then re-arms message 0. Example: a first read of
     * 0.0 with fastRefresh false shows the icon for 8.8 volts (above 8.0 in the first table) and
     * posts the next refresh 5000 ms later. With fastRefresh true it comes after 100 ms.
     */
    public static void refreshBatteryState(RemoteActivity activity, boolean fastRefresh) {
        GimbalState state = activity.device;
        if (state != null) {
            activity.batteryVoltage = state.battery;
            activity.batteryCharging = state.isAiTracking;
        }
        // Only the first zero reading is replaced, because firstBatteryRead is cleared here; later
        // zero readings go straight to updateBatteryIcon.
        if (activity.batteryVoltage == 0.0f && activity.firstBatteryRead) {
            activity.firstBatteryRead = false;
            activity.batteryVoltage = 8.8f;
        }
        activity.updateBatteryIcon(activity.batteryVoltage);
        Handler handler = activity.handler;
        // Removing the pending message first keeps a single refresh in the queue, whatever rate
        // was asked for before.
        handler.removeMessages(0);
        if (fastRefresh) {
            handler.sendEmptyMessageDelayed(0, 100L);
        } else {
            handler.sendEmptyMessageDelayed(0, 5000L);
        }
    }

    /**
     * Sends a header command built from the command key and 0x84 as a TRACK message only while
     * trackEnabled is true, but always calls postInitCommand. Then it re-arms message 1 only while
     * the counter is below 2. The counter is never reset here, so after the second call no more
     * retries are scheduled.
     */
    public static void sendTrackQuery(RemoteActivity activity) {
        activity.trackCounter++;
        if (activity.trackEnabled) {
            byte[] bytes = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (byte)0x84);
            BleScannerHolder.instance.sendBleMessage(bytes, BleMessage.Type.TRACK, null);
        }
        // device must be non-null here, because calling getClass on null throws
        // NullPointerException before postInitCommand is reached.
        activity.device.getClass();
        activity.device.postInitCommand();

        Handler handler = activity.handler;
        handler.removeMessages(1);
        // Retry once more after a second
        if (activity.trackCounter < 2) {
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    public final void onBluetoothConnected() {
        // Reads device.bluetoothName just below, so device must already be set; onCreate assigns
        // it before calling this method.
        remoteViewModel.modeData.postValue(Boolean.TRUE);
        deviceImage.setImageResource(AppHelpers.getDeviceIconRes(device.bluetoothName));
        deviceNameText.setText(device.bluetoothName);
        btPowerIcon.setVisibility(View.VISIBLE);
        connectionIcon.setImageResource(R.mipmap.ic_ble_status_connected);
        connectionStateIcon.setImageResource(R.drawable.ic_bluetooth_connected);
        btConnectionIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onBluetoothDisconnected() {
        remoteViewModel.modeData.postValue(Boolean.FALSE);
        deviceImage.setImageResource(R.drawable.ic_device_not_connect);
        deviceNameText.setText(getString(R.string.HH_RemoteControl_DeviceUnconnected));
        btPowerIcon.setVisibility(View.GONE);
        connectionIcon.setImageResource(R.mipmap.ic_ble_status_unconnect);
        connectionStateIcon.setImageResource(R.drawable.ic_bluetooth_not_connected);
        btConnectionIcon.setVisibility(View.VISIBLE);

        // pagerAdapter must exist before this runs, which is why onCreate creates it before the
        // first connection-state call.
        TabPagerAdapter adapter = pagerAdapter;
        Object fragments = adapter.fragmentList;
        // The SpeedFragment is read from the adapter's titleArray field. When it is present, all
        // four of its switches are turned off so they do not stay on after the link drops.
        SpeedFragment fragment = (SpeedFragment) adapter.titleArray;
        if (fragment != null) {
            fragment.switchDirection.setChecked(false);
            fragment.switchPitching.setChecked(false);
            fragment.switchRoll.setChecked(false);
            fragment.switchEnable.setChecked(false);
        }

    }

    @Override
    public final void onBatteryLevelChanged(float percent) {
        // Maps the phone's battery percentage to one of six icons in 20-point bands, for example
        // 55 goes to the _60 icon. Values below 0, above 100 or NaN match no band and leave the
        // icon as it is.
        if (percent >= 0.0f && percent <= 10.0f) {
            setPhoneBatteryIcon(R.mipmap.ic_camera_phone_battery_0);
        } else if (percent > 10.0f && percent <= 30.0f) {
            setPhoneBatteryIcon(R.mipmap.ic_camera_phone_battery_20);
        } else if (percent > 30.0f && percent <= 50.0f) {
            setPhoneBatteryIcon(R.mipmap.ic_camera_phone_battery_40);
        } else if (percent > 50.0f && percent <= 70.0f) {
            setPhoneBatteryIcon(R.mipmap.ic_camera_phone_battery_60);
        } else if (percent > 70.0f && percent <= 90.0f) {
            setPhoneBatteryIcon(R.mipmap.ic_camera_phone_battery_80);
        } else if (percent > 90.0f && percent <= 100.0f) {
            setPhoneBatteryIcon(R.mipmap.ic_camera_phone_battery_100);
        }
    }

    /**
     * Near 0° or ±180° roll is zeroed, and near ±90° pitch is zeroed. Only the first matching band
     * applies, and the zero is written back into the field. Each axis is then scaled to ±500 and
     * truncated toward zero. Example: pitchInput 0.3 gives 150, and pitchInput 1.2 gives 600,
     * which is clamped to 500.
     */
    public final void updateJoystickInput() {
        if (tiltAngle > 170.0f || tiltAngle < -170.0f) {
            rollInput = 0.0f;
        } else if (tiltAngle > 80.0f && tiltAngle < 100.0f) {
            pitchInput = 0.0f;
        } else if (tiltAngle > -10.0f && tiltAngle < 10.0f) {
            rollInput = 0.0f;
        } else if (tiltAngle > -100.0f && tiltAngle < -80.0f) {
            pitchInput = 0.0f;
        }

        float pitchAxis = pitchInput * 500.0f;
        int clampedPitch = (int) MathUtils.clamp(pitchAxis, -500.0f, 500.0f);
        float rollAxis = rollInput * 500.0f;
        int clampedRoll = (int) MathUtils.clamp(rollAxis, -500.0f, 500.0f);
        GimbalCommands.sendJoystickFrame(FrameBuilder.buildFrameCode103(clampedPitch, clampedRoll));
    }

    /**
     * Maps the slider's distance from its midpoint to a pitch speed of up to ±300. Example: with
     * max 100 the center is 50, so progress 25 gives (25/50)*300 = 150 and progress 75 gives -150.
     * Progress exactly at the center sends nothing.
     */
    public final void updatePitchControl() {
        int max = pitchSeekBar.getMax();
        int progress = pitchSeekBar.getProgress();
        // Integer division, so an odd max such as 101 puts the center at 50. With max 0 or 1 the
        // center is 0, the float division gives infinity, and the clamp below turns that into
        // ±300.
        int centerVal = max / 2;
        if (progress != centerVal) {
            float pitchVal = 0.0f;
            if (progress < centerVal) {
                float computed = ((float) (centerVal - progress) * 1.0f / (float) centerVal) * 300.0f;
                pitchVal = computed > 300.0f ? 300.0f : computed;
                if (pitchVal < 0) {
                    pitchVal = -1 * pitchVal;
                }
            } else if (progress > centerVal) {
                float computed = ((float) (progress - centerVal) * 1.0f / (float) centerVal) * -300.0f;
                pitchVal = computed < -300.0f ? -300.0f : computed;
                if (pitchVal > 0) {
                    pitchVal = -1 * pitchVal;
                }
            }
            // The cast to short drops the fraction, so 149.9 is sent as 149.
            GimbalCommands.sendPitchSpeed((short) pitchVal);
        }
    }

    /**
     * Compares screen height divided by the notch-inclusive width with 16:9 (1.7777778), within
     * 0.2. Example: 1920/1080 ≈ 1.778 gives true, while 2340/1080 ≈ 2.167 differs by about 0.39
     * and gives false.
     */
    public final boolean isWideScreen() {
        UiAudioHelper helper = UiAudioHelper.getInstance();
        BaseLibActivity activity = currentActivity;
        helper.getClass();
        int screenH = UiAudioHelper.getScreenHeight(activity);

        helper = UiAudioHelper.getInstance();
        activity = currentActivity;
        helper.getClass();
        int screenW = UiAudioHelper.getScreenWidthWithNotch(activity);

        float ratio = (float) screenH / screenW;
        return Math.abs(ratio - 1.7777778f) < 0.2;
    }

    /**
     * The view model gets the mode even when it is not 0 to 3. Values outside that range leave the
     * icon unchanged.
     */
    public final void updateWorkModeIcon() {
        if (device == null) return;
        
        byte mode = device.workMode;
        remoteViewModel.applyMode(mode);
        switch (mode) {
            case 0: {
                // Modes 0 and 1 use the same two icons but in swapped order depending on
                // isFollowMode. Mode 0 in follow mode shows pf, and mode 1 in follow mode shows
                // ptf.
                if (device.isFollowMode()) {
                    modeIcon.setImageResource(R.drawable.ic_work_mode_pf);
                } else {
                    modeIcon.setImageResource(R.drawable.ic_work_mode_ptf);
                }
                break;
            }
            case 1: {
                if (device.isFollowMode()) {
                    modeIcon.setImageResource(R.drawable.ic_work_mode_ptf);
                } else {
                    modeIcon.setImageResource(R.drawable.ic_work_mode_pf);
                }
                break;
            }
            case 2: {
                modeIcon.setImageResource(R.drawable.ic_work_mode_l);
                break;
            }
            case 3: {
                modeIcon.setImageResource(R.drawable.ic_remote_gb_mode_pov_44);
                break;
            }
        }
    }

    /**
     * Picks one of three voltage tables: the first when UiAudioHelper.isConfirmKeyPressed is true,
     * the second in lock mode, and the third otherwise. In every table charging shows
     * ic_battery_m5_0 before the voltage is checked. Example: 7.4 V gives m5_2 in the first two
     * tables and the _h icon in the third, because it is above 3.9.
     */
    public final void updateBatteryIcon(float voltage) {
        // Stored before any check, so the last voltage passed in is kept even when no band
        // matches.
        batteryVoltage = voltage;
        UiAudioHelper.getInstance().getClass();
        if (UiAudioHelper.isConfirmKeyPressed()) {
            if (batteryCharging) {
                setBatteryIcon(R.mipmap.ic_battery_m5_0);
            } else if (voltage < 6.0f) {
                setBatteryIcon(R.mipmap.ic_camera_gimbal_battery_0);
            } else if (voltage >= 6.0f && voltage <= 7.2f) {
                setBatteryIcon(R.mipmap.ic_battery_m5_1);
            } else if (voltage > 7.2f && voltage <= 7.6f) {
                setBatteryIcon(R.mipmap.ic_battery_m5_2);
            } else if (voltage > 7.6f && voltage <= 8.0f) {
                setBatteryIcon(R.mipmap.ic_battery_m5_3);
            } else if (voltage > 8.0f) {
                setBatteryIcon(R.mipmap.ic_battery_m5_4);
            }
        } else if (BleScannerHolder.instance.protocolState.isLockMode()) {
            if (batteryCharging) {
                setBatteryIcon(R.mipmap.ic_battery_m5_0);
            } else {
                // The band edges in the lock-mode table differ from the first table. For example,
                // 7.15 V gives m5_2 here but m5_1 above, where m5_1 runs up to 7.2 inclusive.
                double volt = voltage;
                if (volt < 6.685) {
                    setBatteryIcon(R.mipmap.ic_camera_gimbal_battery_0);
                } else if (volt >= 6.685 && volt < 7.1) {
                    setBatteryIcon(R.mipmap.ic_battery_m5_1);
                } else if (volt >= 7.1 && volt < 7.6) {
                    setBatteryIcon(R.mipmap.ic_battery_m5_2);
                } else if (volt >= 7.6 && voltage < 8.0f) {
                    setBatteryIcon(R.mipmap.ic_battery_m5_3);
                } else if (voltage >= 8.0f) {
                    setBatteryIcon(R.mipmap.ic_battery_m5_4);
                }
            }
        } else if (batteryCharging) {
            setBatteryIcon(R.mipmap.ic_battery_m5_0);
        } else if (voltage >= 0.0f && voltage < 3.4f) {
            setBatteryIcon(R.mipmap.ic_camera_gimbal_battery_0);
        } else if (voltage >= 3.4f && voltage <= 3.65f) {
            setBatteryIcon(R.mipmap.ic_camera_gimbal_battery_l);
        } else if (voltage > 3.65f && voltage <= 3.9f) {
            setBatteryIcon(R.mipmap.ic_camera_gimbal_battery_m);
        } else if (voltage > 3.9f) {
            setBatteryIcon(R.mipmap.ic_camera_gimbal_battery_h);
        }
    }

    /**
     * Can make btPowerIcon visible but never hides it; the disconnect handler hides it. The
     * compare with batteryLevelRes avoids setting the same drawable again on every frame, and both
     * battery views always get the same resource.
     */
    public final void setBatteryIcon(int resId) {
        if (device != null && !bleDisconnected && !device.bluetoothName.isEmpty()) {
            btPowerIcon.setVisibility(View.VISIBLE);
        }
        if (resId != batteryLevelRes) {
            btPowerIcon.setImageResource(resId);
            batteryIcon.setImageResource(resId);
            batteryLevelRes = resId;
        }
    }

    /**
     * Index 0 highlights the speed tab; any other value, including negative ones, highlights the
     * sensitivity tab.
     */
    public final void setMenuHighlight(int index) {
        if (index == 0) {
            speedText.setTextColor(getColor(R.color.color_settings_menu_highlight));
            sensitiveText.setTextColor(getColor(R.color.white));
        } else {
            speedText.setTextColor(getColor(R.color.white));
            sensitiveText.setTextColor(getColor(R.color.color_settings_menu_highlight));
        }
    }

    public final void setPhoneBatteryIcon(int resId) {
        phonePowerIcon.setImageResource(resId);
    }

    /**
     * Disabled controls stay visible at half opacity so that the motion-lapse view can grey them
     * out without hiding them.
     */
    public final void setControlsEnabled(boolean enabled) {
        modeIcon.setEnabled(enabled);
        settingIcon.setEnabled(enabled);
        gotoCenterIcon.setEnabled(enabled);
        switchLensIcon.setEnabled(enabled);
        pitchSeekBar.setEnabled(enabled);
        joystick.setEnabled(enabled);
        if (enabled) {
            modeIcon.setAlpha(1.0f);
            settingIcon.setAlpha(1.0f);
            gotoCenterIcon.setAlpha(1.0f);
            switchLensIcon.setAlpha(1.0f);
            pitchSeekBar.setAlpha(1.0f);
            joystick.setAlpha(1.0f);
        } else {
            modeIcon.setAlpha(0.5f);
            settingIcon.setAlpha(0.5f);
            gotoCenterIcon.setAlpha(0.5f);
            switchLensIcon.setAlpha(0.5f);
            pitchSeekBar.setAlpha(0.5f);
            joystick.setAlpha(0.5f);
        }
    }

    /**
     * Hiding also re-enables the controls, but showing does not disable them. INVISIBLE keeps the
     * view's layout space, and onDestroy checks VISIBLE to decide whether a motion lapse is still
     * on screen.
     */
    public final void setTimelapseVisible(boolean visible) {
        if (visible) {
            timelapseView.setVisibility(View.VISIBLE);
        } else {
            timelapseView.setVisibility(View.INVISIBLE);
            setControlsEnabled(true);
        }
    }

    /** The user confirmed stopping the running motion lapse: back to the main panel. */
    public final void onTimelapseConfirm() {
        showMainPanel();
    }

    public final void showMainPanel() {
        // Wide screens get 92 dp and others 102 dp, converted to pixels before being set as the
        // device-info panel's top margin.
        int topMargin = isWideScreen() ? 92 : 102;
        ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) panelDeviceInfo.getLayoutParams();
        UiAudioHelper.getInstance().getClass();
        params.topMargin = UiAudioHelper.dpToPxFloat(this, topMargin);
        panelDeviceInfo.setLayoutParams(params);

        panelDeviceInfo.setVisibility(View.VISIBLE);
        panelSelectMode.setVisibility(View.VISIBLE);
        panelJoystick.setVisibility(View.INVISIBLE);
        panelMotion.setVisibility(View.INVISIBLE);
        panelBottom.setVisibility(View.INVISIBLE);
        setTimelapseVisible(false);
        connectionStateIcon.setVisibility(View.GONE);
        batteryIcon.setVisibility(View.GONE);
        // Resets the motion-lapse view each time the main panel is shown, so coming back from any
        // panel clears its state.
        timelapseView.resetMotionLapse();
        // onCreate sets timelapseEnabled to false, so the camera shortcut appears here only if
        // other code turns the flag on.
        if (timelapseEnabled) {
            openCameraIcon.setVisibility(View.VISIBLE);
        }

        // The reset event is posted only when the adapter's titleArray holds a SpeedFragment.
        Object fragment = pagerAdapter.titleArray;
        if ((SpeedFragment) fragment != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new SpeedPanelResetEvent());
        }
    }

    @Override
    public final void onBackPressed() {
        // From the mode-selection panel, back does the default action. From any other panel it
        // returns to the main panel, unless a motion lapse is running or previewing.
        if (panelSelectMode.getVisibility() != View.VISIBLE) {
            if (timelapseView.getVisibility() == View.VISIBLE) {
                TimelapseTemplateView view = timelapseView;
                // Ask before leaving while a motion lapse is in progress
                if (view.isRunning || view.isPreviewing) {
                    FragmentManager fm = getSupportFragmentManager();
                    TimelapseTipDialog dialog = new TimelapseTipDialog();
                    dialog.listener = new TimelapseActionTask(this, 1);
                    int msgRes = R.string.HH_Camera_Tips_StopRecord;
                    // The message id is stored on the dialog and also applied right away when the
                    // dialog's text view already exists; if it does not exist yet, only the stored
                    // id is set here.
                    dialog.messageRes = msgRes;
                    TextView tv = dialog.contentText;
                    if (tv != null) {
                        tv.setText(msgRes);
                    }
                    dialog.show(fm, "MotionLapseTip");
                    return;
                }
            }
            showMainPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        MediaFileUtils.logDebug("RemoteActivity", "onCreate: E");
        // super.onCreate and setContentView must come before any findViewById below, or every
        // lookup would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        remoteViewModel = new ViewModelProvider(this).get(RemoteStatusViewModel.class);
        Objects.toString(remoteViewModel);

        FrameLayout container = findViewById(R.id.ar_fl_container);
        panelFirstAlert = findViewById(R.id.ar_panel_first_alert);
        panelDeviceInfo = findViewById(R.id.ar_panel_device_info);
        panelSelectMode = findViewById(R.id.ar_panel_select_mode);
        panelJoystick = findViewById(R.id.ar_panel_joystick);
        panelMenu = findViewById(R.id.ar_panel_menu);
        panelBottom = findViewById(R.id.ar_panel_bottom);
        panelMotion = findViewById(R.id.ar_panel_motion);
        viewPager = findViewById(R.id.ar_vp_viewpager);

        // Created before the first call to onBluetoothDisconnected or showMainPanel, since both
        // read pagerAdapter.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);

        ((ConstraintLayout) findViewById(R.id.ar_panel_select_motion)).setOnClickListener(new RemoteActivityClickListener(this, 3));
        ((ConstraintLayout) findViewById(R.id.ar_panel_select_joystick)).setOnClickListener(new RemoteActivityClickListener(this, 4));
        ((ConstraintLayout) findViewById(R.id.ar_panel_select_timelapse)).setOnClickListener(new RemoteActivityClickListener(this, 5));
        findViewById(R.id.ar_panel_transmission).setOnClickListener(new ClickDispatcher(this, 14));
        ((ConstraintLayout) findViewById(R.id.ar_panel_select_light)).setVisibility(View.GONE);

        connectionStateIcon = findViewById(R.id.ar_iv_device_connection_tb);
        batteryIcon = findViewById(R.id.ar_iv_device_battery_tb);
        alertText = findViewById(R.id.ar_tv_alert);
        deviceNameText = findViewById(R.id.ar_tv_device_name);
        deviceImage = findViewById(R.id.ar_iv_device_img);
        connectionIcon = findViewById(R.id.ar_iv_device_connection);
        btConnectionIcon = findViewById(R.id.ar_iv_device_bt_connection);

        RemoteActivityClickListener btnBtConnlistener = new RemoteActivityClickListener(this, 2);
        connectionIcon.setOnClickListener(btnBtConnlistener);
        btConnectionIcon.setOnClickListener(btnBtConnlistener);

        timelapseKpIcon = findViewById(R.id.ar_iv_timelapse_kp);
        btPowerIcon = findViewById(R.id.ar_iv_device_bt_power);
        phonePowerIcon = findViewById(R.id.ar_iv_device_phone_power);
        popupAnchor = findViewById(R.id.ar_popup_window_anchor);
        openCameraIcon = findViewById(R.id.ar_iv_open_camera);
        modeIcon = findViewById(R.id.ar_iv_mode);
        gotoCenterIcon = findViewById(R.id.ar_iv_goto_center);
        switchLensIcon = findViewById(R.id.ar_iv_switch_lens);
        joystick = findViewById(R.id.ar_jv_joystick);
        pitchSeekBar = findViewById(R.id.ar_sb_pitching_control);
        circleIcon = findViewById(R.id.ar_iv_circle);
        settingIcon = findViewById(R.id.ar_iv_setting);
        speedText = findViewById(R.id.ar_tv_speed);
        sensitiveText = findViewById(R.id.ar_tv_sensitive);
        directionText = findViewById(R.id.ar_tv_direction);
        pitchingText = findViewById(R.id.ar_tv_pitching);
        rollText = findViewById(R.id.ar_tv_roll);
        backIcon = findViewById(R.id.ar_tv_actionbar_iv_back);
        timelapseView = findViewById(R.id.ar_motion_lapse);

        timelapseView.setActivityBridge(this);
        timelapseView.setListener(new Adapter(this));

        openCameraIcon.setVisibility(View.GONE);
        // The camera shortcut starts hidden and disabled. When the screen was opened with
        // CURRENT_ACTIVITY set to CAMERA, it is made INVISIBLE instead, so it still takes up its
        // layout space.
        timelapseEnabled = false;
        openCameraIcon.setOnClickListener(new RemoteActivityClickListener(this, 6));

        Intent intent = getIntent();
        // Writing "CAMERA".equals this way handles a missing extra: currentActivity2 then becomes
        // null and the check is false.
        if (intent != null && "CAMERA".equals(currentActivity2 = intent.getStringExtra("CURRENT_ACTIVITY"))) {
            openCameraIcon.setVisibility(View.INVISIBLE);
            timelapseEnabled = false;
        }

        RemoteActivityClickListener menuListener = new RemoteActivityClickListener(this, 7);
        gotoCenterIcon.setOnClickListener(menuListener);
        switchLensIcon.setOnClickListener(menuListener);
        modeIcon.setOnClickListener(menuListener);
        settingIcon.setOnClickListener(menuListener);
        backIcon.setOnClickListener(menuListener);
        timelapseKpIcon.setOnClickListener(menuListener);

        GestureDetector detector = new GestureDetector(this, new TapGestureListener(1));
        circleIcon.setOnTouchListener(new TouchListener(detector, 1));
        joystick.setTrackEventListener(new MagicStickReadyCallback(this, 11));
        pitchSeekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this, 2));

        BleServerManager bleHolder = BleScannerHolder.instance;
        // device must be set before the connection-state calls below, which read its
        // bluetoothName.
        device = bleHolder.protocolState;

        // An empty bluetoothName is treated as not connected. On the connected path
        // updateWorkModeIcon runs twice, and the second call has the same result.
        if (device.bluetoothName.isEmpty()) {
            onBluetoothDisconnected();
        } else {
            onBluetoothConnected();
            updateWorkModeIcon();
        }
        updateWorkModeIcon();
        // Runs after device, the adapter and timelapseView are all set, because it reads each of
        // them.
        showMainPanel();
        panelFirstAlert.setVisibility(View.GONE);
        alertText.setVisibility(View.GONE);

        viewPager.setOnPageChangeListener(new PageChangeDispatcher(this, 1));
        speedText.setOnClickListener(new RemoteActivityClickListener(this, 0));
        sensitiveText.setOnClickListener(new RemoteActivityClickListener(this, 1));
        setMenuHighlight(0);

        if (bleHolder.isConnected()) {
            deviceImage.setImageResource(AppHelpers.getDeviceIconRes(device.bluetoothName));
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Both volume values come from the music stream. onKeyDown then steps currentVolume
        // between 0 and maxVolume.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        MediaFileUtils.logDebug("RemoteActivity", "onCreate: X");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels pending battery refreshes and track retries so that none of them runs on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // A motion-lapse view that is still visible means the lapse screen was open, so
        // postMotionLapseSetMode(false, true) is sent to the shared protocol state before the
        // activity goes away.
        if (timelapseView.getVisibility() == View.VISIBLE) {
            BleScannerHolder.instance.protocolState.postMotionLapseSetMode(false, true);
        }
        remoteViewModel.getClass();
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PhoneState state) {
        this.phoneState = state;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are always consumed. When volumeKeyOverride is set, one press only clears
        // the flag and sets the stream to the unchanged level. Otherwise the level moves by one
        // within 0 to maxVolume. Flag 8 is AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE, which does
        // not include FLAG_SHOW_UI.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (volumeKeyOverride) {
                volumeKeyOverride = false;
            } else if (currentVolume < maxVolume) {
                currentVolume += 1;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 8);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (volumeKeyOverride) {
                volumeKeyOverride = false;
            } else if (currentVolume > 0) {
                currentVolume -= 1;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 8);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes every pending handler message, so periodic battery refreshes and track retries
        // stop while paused. The Handlers created in onResume are separate instances and are not
        // cleared by this call.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onReceiveBleData(byte[] data) {
        // The superclass sees every frame first. The early returns below only skip this class's
        // handling of the frame.
        super.onReceiveBleData(data);
        BleServerManager bleHolder = BleScannerHolder.instance;
        // In lock mode, any frame that parses to a result code ends processing here, and code 33
        // also arms the volume-key flag. Frames that do not parse go on to the battery and command
        // checks.
        if (bleHolder.protocolState.isLockMode()) {
            int resultCode = BleCommandCodec.parseResultCode(data);
            if (resultCode != Integer.MIN_VALUE) {
                if (resultCode == 33) {
                    volumeKeyOverride = true;
                }
                return;
            }
        } else if (BleCommandCodec.isValidFrame(data)) {
            // In other modes, a valid frame with 0xA5 at byte 5 and 1 at byte 6 arms the
            // volume-key flag and returns before the battery and command handling.
            if (data[5] == (byte)0xA5 && data[6] == 1) {
                volumeKeyOverride = true;
                return;
            }
        }

        GimbalState state = bleHolder.protocolState;
        float battery = state.battery;
        // A zero or negative battery value is ignored. The icon is redrawn only when the voltage
        // or the charging flag has changed.
        if (battery > 0.0f) {
            boolean charging = state.isAiTracking;
            if (battery != batteryVoltage || charging != batteryCharging) {
                batteryCharging = charging;
                updateBatteryIcon(battery);
            }
            RemoteStatusViewModel viewModel = remoteViewModel;
            int percentage = state.getBatteryLevel();
            MutableLiveData liveData = viewModel.statusData;
            Integer current = (Integer) liveData.getValue();
            // The percentage is posted only when it differs from the LiveData's current value,
            // which avoids waking observers on each frame. A null current value always leads to a
            // post.
            if (current == null || current != percentage) {
                liveData.postValue(percentage);
            }
        }

        // Indexing here does not depend on the lock-mode or frame checks above. A 0xC3 frame is
        // read only when it holds at least 13 bytes, and a 0x84 frame only with at least 23.
        byte cmdType = data.length > 5 ? data[5] : 0;
        if (cmdType == (byte)0xC3 && data.length > 12) {
            // Bytes 7..12 carry packed nibble pairs (low nibble, high nibble) except bytes 8 and 9
            byte h = data[7], v = data[8], t = data[9], ti = data[10], r = data[11], rv = data[12];
            EventGetMotionParams params = new EventGetMotionParams();
            gimbalState = params;
            params.sensorPitching = (h & 0xf);
            // The mask is applied before the shift, so sign extension of the byte cannot leak in:
            // 0x35 gives sensorPitching 5 and orientation 3, and 0xF0 gives orientation 15.
            params.orientation = (h & 0xf0) >> 4;
            // Bytes 8 and 9 are stored as raw signed bytes, so values from 0x80 up come through as
            // negative numbers.
            params.sensorRoll = v;
            params.sensorDirection = t;
            params.openPitching = (ti & 0xf);
            params.speedPitching = (ti & 0xf0) >> 4;
            params.openRoll = (r & 0xf);
            params.speedRoll = (r & 0xf0) >> 4;
            params.openDirection = (rv & 0xf);
            params.speedDirection = (rv & 0xf0) >> 4;
            org.greenrobot.eventbus.EventBus.getDefault().post(gimbalState);
        } else if (cmdType == (byte)0x84 && data.length > 22) {
            byte statusByte = data[22];
            // A 0x84 frame long enough to hold byte 22 only refreshes the work-mode icon from the
            // shared state; the byte read above is not used.
            updateWorkModeIcon();
        }

        // Every frame that was not returned early is passed to the motion-lapse view, whichever
        // command type it carries.
        timelapseView.onReceiveBleCommand(data);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each call builds a new Handler on the calling thread's looper and posts layout tasks at
        // 0, 0, 500 and 1000 ms. Because these are not the handler field, onPause and onDestroy do
        // not cancel them.
        new Handler().postDelayed(new RemoteActivityLayoutTask(this, 0), 0L);
        new Handler().postDelayed(new RemoteActivityLayoutTask(this, 1), 0);
        new Handler().postDelayed(new RemoteActivityLayoutTask(this, 1), 500);
        new Handler().postDelayed(new RemoteActivityLayoutTask(this, 1), 1000);
    }

    @Override
    public final void onStop() {
        super.onStop();
        remoteViewModel.getClass();
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(List<BleBaseDevice> devices) {
        // The list is stored even when no listener is registered, so a listener attached later can
        // read deviceList.
        this.deviceList = devices;
        ListScreen listener = this.deviceListListener;
        if (listener != null) {
            listener.updateDevices(devices);
        }
    }

    @Override
    public final void onGetMessage(BleConnectStatus status) {
        super.onGetMessage(status);
        switch (status) {
            case BLE_DISCONNECT:
                // bleDisconnected is set before the UI is updated, so setBatteryIcon does not show
                // btPowerIcon again after a disconnect. Statuses other than these two change
                // nothing here.
                bleDisconnected = true;
                onBluetoothDisconnected();
                break;
            case BLE_CONNECTED:
                bleDisconnected = false;
                onBluetoothConnected();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onGetMessage(DeviceInfo info) {
        super.onGetMessage(info);
        MediaFileUtils.logDebug("RemoteActivity", "onGetMessage: deviceInfo = " + info);
        // Reads the shared protocol state again and redraws the name and connection icons. Unlike
        // onBluetoothConnected, this does not change btPowerIcon or btConnectionIcon visibility,
        // and it does not post to modeData.
        device = BleScannerHolder.instance.protocolState;
        deviceNameText.setText(device.bluetoothName);
        deviceImage.setImageResource(AppHelpers.getDeviceIconRes(device.bluetoothName));
        connectionIcon.setImageResource(R.mipmap.ic_ble_status_connected);
        connectionStateIcon.setImageResource(R.drawable.ic_bluetooth_connected);
        updateWorkModeIcon();
    }

    @Override
    public final Activity getActivity() {
        return this;
    }
}

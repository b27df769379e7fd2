/*
 * Shows gimbal connection, microphone, work mode, gimbal battery and phone battery icons in two
 * matching bars, one for portrait and one for landscape. Every setter writes to both bars, so a
 * change of orientation only has to flip which bar is visible. State arrives through EventBus
 * subscriptions registered when the view is built: connection status, device info, microphone
 * state and raw gimbal frames, each delivered on the main thread. A connection event can queue a
 * poll start on a main-looper handler, device info can start a periodic Timer task directly, and a
 * disconnect can stop that task. Work mode and battery icons come from the connected manager's
 * shared protocol state and from values kept in preferences; destroy() stops the timer and clears
 * queued messages.
 */
package com.velronor.moudle.camera.view;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.BeginnerGuideListener;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.bean.MicStateConnect;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.GimbalState;
import app.callbacks.DispatchHandler;
import core.DeviceState;
import app.core.MicManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.protocol.ByteUtils;
import app.click.TimerActionTask;
import com.calvetec.bean.BleBaseDevice;

import java.util.Objects;

import java.util.Timer;

import kotlin.UByte;

import org.greenrobot.eventbus.ThreadMode;

public class StatusLayout extends FrameLayout implements View.OnClickListener {

    public final Context context;

    /**
     * 竖屏状态栏
     */
    public LinearLayout proLayout;
    /**
     * 横屏状态栏
     */
    public LinearLayout landscapeLayout;
    /**
     * Portrait-bar icons. Each setter below writes the same resource to the matching landscape
     * icon on the next line, so the hidden bar is already current when orientation changes.
     */
    public ImageView  proBleStatus, proMicrophone, proWorkModule, proGimbalBattery, proPhoneBattery;
    public ImageView landscapeBleStatus, landscapeMicrophone, landscapeWorkModule, landscapeGimbalBattery, landscapePhoneBattery;

    public final String TAG = "StatusLayout";
    public final boolean debug = true;
    /**
     * Starts as LANDSCAPE, so applyOrientation returns early when the first reading is also
     * landscape and leaves both bars as the inflated layout sets them.
     */
    public OrientationType orientation = OrientationType.LANDSCAPE;
    /**The power is connected*/
    public boolean powerConnected = false;
    /**
     * 云台的原始电压
     */
    public float gimbalBatteryVoltage = 8.00f;
    /**
     * 电量状态
     */
    public float lastBatteryLevel = -1.0f;

    /**
     * Must also implement BeginnerGuideListener, because onClick casts it to that type before use.
     */
    public CameraStateListener clickListener;
    /**
     * Indexed by work mode 0 to 3 in setWorkModeState. The landscape and pro tables swap their
     * first two icons, the gimbal table repeats lock and pov, and the table used is chosen by
     * gimbal state rather than by the current orientation.
     */
    public final int[] workModeImagesLandscape;
    public final int[] workModeImagesPro;
    public final int[] workModeImagesGimbal;

    public final String bluetoothStatusKey = "BLUE_TOOTH_STATUS";
    public boolean allowClick = true;

    /**
     * Message codes sent to handler. MSG_POLL is removed before each delayed send, so repeated
     * connection events leave only one pending poll start.
     */
    public final int MSG_BLE_CONNECTED = 2655;
    public final int MSG_BLE_DISCONNECTED = 2755;
    public final int MSG_WORK_MODE = 2855;
    public final int MSG_BATTERY = 2955;
    public final int MSG_MIC = 3055;
    public final int MSG_GIMBAL = 3155;
    public final int MSG_POLL = 3255;
    public final int MSG_PHONE = 3355;
    /**
     * Bound to the main looper, so messages sent to it run on the main thread whichever thread
     * sends them.
     */
    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 17);
    /**
     * Resource id currently shown in both gimbal battery icons. It starts at 0, so the first
     * setGimbalBatteryRes call always loads the image.
     */
    public int gimbalBatteryRes = 0;
    public final long pollDelay = 50L;
    /**
     * Read only when startTimerTask schedules, so setPeriod takes effect on the next start and not
     * on a poll that is already running.
     */
    public long pollPeriod = 10000L;
    public TimerActionTask pollTask;
    public Timer pollTimer;
    /**
     * True while no poll task is scheduled. startTimerTask only schedules when it is true, and
     * stopPolling sets it back only when a timer exists.
     */
    public boolean pollStopped = true;

    public StatusLayout(Context context) {
        super(context);
        this.context = context;
        workModeImagesLandscape = new int[] {
                R.drawable.ic_gimbal_wm_pf,
                R.drawable.ic_gimbal_wm_ptf,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };

        workModeImagesPro = new int[] {
                R.drawable.ic_gimbal_wm_ptf,
                R.drawable.ic_gimbal_wm_pf,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };

        workModeImagesGimbal = new int[] {
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };
        // The icon tables must be assigned before initViews, since initViews can reach
        // setWorkModeState through applyOrientation, and that method indexes them.
        initViews();
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        workModeImagesLandscape = new int[] {
                R.drawable.ic_gimbal_wm_pf,
                R.drawable.ic_gimbal_wm_ptf,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };

        workModeImagesPro = new int[] {
                R.drawable.ic_gimbal_wm_ptf,
                R.drawable.ic_gimbal_wm_pf,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };

        workModeImagesGimbal = new int[] {
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };
        initViews();
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        workModeImagesLandscape = new int[] {
                R.drawable.ic_gimbal_wm_pf,
                R.drawable.ic_gimbal_wm_ptf,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };

        workModeImagesPro = new int[] {
                R.drawable.ic_gimbal_wm_ptf,
                R.drawable.ic_gimbal_wm_pf,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };

        workModeImagesGimbal = new int[] {
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov,
                R.drawable.ic_gimbal_wm_lock,
                R.drawable.ic_gimbal_wm_pov
        };
        initViews();
    }

    /**
     * Static entry points that reach the private work mode and phone battery setters from outside
     * the class.
     */
    public static void applyWorkModeState(StatusLayout layout, int workMode) {
        layout.setWorkModeState(workMode);
    }

    public static void applyPhoneBattery(StatusLayout layout, float batteryLevel) {
        layout.setPhoneBattery(batteryLevel);
    }

    /**
     * 开启轮询任务
     */
    public final void startTimerTask() {
        // The pollStopped guard keeps a second call from scheduling a parallel task on the same
        // timer.
        if (pollStopped) {
            if (pollTimer == null) {
                pollTimer = new Timer();
            }
            // The previous task is cancelled before it is replaced, so it does not keep firing
            // next to the new one.
            if (pollTimer != null && pollTask != null) {
                pollTask.cancel();
            }
            pollTask = new TimerActionTask(this, 2);
            // The first run comes after pollDelay (50 ms), then one run every pollPeriod (10000 ms
            // unless setPeriod changed it).
            pollTimer.schedule(pollTask, pollDelay, pollPeriod);
            pollStopped = false;
        }
    }

    public final void startPolling() {
        PlatformAdapter.getInstance().logIfEnabled(TAG, "startTimerTask : " + pollStopped, debug);
        BleBaseDevice connectedDevice = BleScannerHolder.manager.getConnectedDevice();
        BluetoothDevice device = connectedDevice != null ? connectedDevice.getBluetoothDevice() : null;
        /**
         * 判断当前是否是SX2,iSX和SV2系列的云台
         * 这些云台的固件版本需达到 1009001 及以上才能轮询电量
         */
        if (device != null) {
            String deviceName = device.getName();
            if (deviceName != null && (deviceName.contains("iSX") ||
                            deviceName.contains("SX2") ||
                            deviceName.contains("SV2"))
            ) {
                String bleVersionName = BleSessionState.getInstance().deviceInfo.getBleVersion();
                try {
                    int blVersion = Integer.parseInt(bleVersionName.replace(".", ""));
                    if (blVersion < 1009001) {
                        return;
                    }
                } catch (Exception ignore){
                    return;
                }
                startTimerTask();
                return;
            }
        }
        // No connected device, an unnamed device, or a name outside the three series starts the
        // poll with no version check.
        startTimerTask();
    }

    /**
     * Does nothing when no timer exists. Otherwise the timer is discarded and startTimerTask
     * builds a new one next time, because a cancelled java.util.Timer cannot schedule again.
     */
    public final void stopPolling() {
        PlatformAdapter.getInstance().logIfEnabled(TAG, "stopTimerTask : ", debug);
        if (pollTimer != null) {
            pollStopped = true;
            pollTask.cancel();
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
    }

    /** Stops the battery poll and drops pending messages; called when the screen is destroyed. */
    public final void destroy() {
        stopPolling();
        // Passing null removes every pending message and callback on this handler, including a
        // queued MSG_POLL.
        handler.removeCallbacksAndMessages(null);
    }

    public final void initViews() {
        // Inflates layout_status as children of this frame, so the findViewById calls below search
        // it.
        inflate(getContext(), R.layout.layout_status, this);

        // Subscribes every @Subscribe method in this class. Because this runs from each
        // constructor, events can arrive as soon as the view exists.
        EventBus.getDefault().register(this);
        PreferencesUtils.putBooleanPref(context,"IS_QUERY_BATTERY", true);
        PreferencesUtils.putIntPref(context, 2, "DESTOPK_MODULE");

        //竖屏状态栏
        proLayout = findViewById(R.id.rl_status_pro);
        //横屏状态栏
        landscapeLayout = findViewById(R.id.rl_status_landscape);

        context.getResources().getDimension(R.dimen.statusLayoutHeightSize);

        proBleStatus = findViewById(R.id.iv_pro_ble_status);
        proMicrophone = findViewById(R.id.iv_pro_microphone);
        proWorkModule = findViewById(R.id.ic_pro_work_module);
        proGimbalBattery = findViewById(R.id.iv_pro_gimbal_battery);
        proPhoneBattery = findViewById(R.id.iv_phone_battery);

        landscapeBleStatus = findViewById(R.id.iv_landscape_ble_status);
        landscapeMicrophone = findViewById(R.id.iv_landscape_microphone);
        landscapeWorkModule = findViewById(R.id.ic_landscape_work_module);
        landscapeGimbalBattery = findViewById(R.id.iv_landscape_gimbal_battery);
        landscapePhoneBattery = findViewById(R.id.iv_landscape_phone_battery);

        landscapeBleStatus.setOnClickListener(this);
        proBleStatus.setOnClickListener(this);


        UiAudioHelper.getInstance().getScreenWidthWithNotch(getContext());
        UiAudioHelper.getInstance().getScreenHeight(getContext());
        UiAudioHelper.getInstance().getScreenWidthWithNotch(getContext());
        UiAudioHelper.getInstance().getScreenHeight(getContext());
        BleServerManager deviceManager = BleScannerHolder.manager;
        // Applies the current connection status at once, which can queue a poll start just as a
        // later event would, so the bar is correct before any event arrives.
        onBleStatusChanged(deviceManager.connectStatus);

        setMicImageState(MicManager.instance.micState);

        OrientationType type = (OrientationType) DeviceState.getInstance().orientation;
        applyOrientation(type);
        if(deviceManager.isConnected()){
            // Power state is taken from isAiTracking here and in onGetMessage(byte[]). While it is
            // true, each voltage-scale setter shows ic_battery_m5_0.
            powerConnected = deviceManager.protocolState.isAiTracking;
            updateGimbalBattery();
        }
    }

    @SuppressWarnings("all")
    public final void updateGimbalBattery() {
        GimbalState gimbalState = BleScannerHolder.manager.protocolState;
        int sensitivity = gimbalState.getSensitivityLevel();
        if (gimbalState.getSensitivityLevel() < 3) {
            setGimbalBatteryComp(gimbalState.battery);
            return;
        }
        if (gimbalState.isAiTracking) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_0);
            return;
        }
        // Combines sensitivity and level into one key. For example, sensitivity 4 with level 2
        // gives 42 and the m5_2 icon, and sensitivity 3 with level 1 gives 31 and the low icon.
        // Keys with no case, such as 34 or 50, leave the icon as it is.
        switch (sensitivity*10 + gimbalState.getBatteryLevel()) {
            case 30:
            case 40:
                setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_0);
                break;
            case 31:
                setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_l);
                break;
            case 32:
                setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_m);
                break;
            case 33:
                setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_h);
                break;
            case 41:
                setGimbalBatteryRes(R.mipmap.ic_battery_m5_1);
                break;
            case 42:
                setGimbalBatteryRes(R.mipmap.ic_battery_m5_2);
                break;
            case 43:
                setGimbalBatteryRes(R.mipmap.ic_battery_m5_3);
                break;
            case 44:
                setGimbalBatteryRes(R.mipmap.ic_battery_m5_4);
                break;
        }
    }

    /**
     * A repeat call with the same orientation does nothing. A value other than LANDSCAPE or
     * PORTRAIT records the new orientation but changes neither bar.
     */
    public final void applyOrientation(OrientationType newOrientation ) {
        if (newOrientation == orientation) {
            return;
        }

        orientation = newOrientation;
        if (newOrientation == OrientationType.LANDSCAPE) {
            proLayout.setVisibility(GONE);
            landscapeLayout.setVisibility(VISIBLE);
            // Work mode is refreshed only while connected, so after a disconnect the bar keeps
            // whatever work mode icon was last shown.
            if(BleScannerHolder.manager.connectStatus == BleConnectStatus.BLE_CONNECTED)
                updateWorkModeState();

        } else if (newOrientation == OrientationType.PORTRAIT) {
            proLayout.setVisibility(VISIBLE);
            landscapeLayout.setVisibility(GONE);
            if(BleScannerHolder.manager.connectStatus == BleConnectStatus.BLE_CONNECTED)
                updateWorkModeState();
        }
    }

    @SuppressWarnings("all")
    public final void onBleStatusChanged(BleConnectStatus state) {
            PlatformAdapter.getInstance().logIfEnabled(TAG, "\u84dd\u7259\u72b6\u6001: state : " + state, debug);
        Handler handler = this.handler;
        if (state == BleConnectStatus.BLE_CONNECTED) {
            PlatformAdapter.getInstance().logIfEnabled(TAG, "\u84dd\u7259\u72b6\u6001: isCheckBleVersionAdd : "
                    + BleSessionState.getInstance().isCompatibleFirmware(), debug);

            PreferencesUtils.putBooleanPref(context, "IS_QUERY_BATTERY", true);
            if (BleSessionState.getInstance().isCompatibleFirmware() || androidx.recyclerview.widget.o_2.v()) {

                // When polling is allowed and not running, the start is queued as MSG_POLL rather
                // than started directly, and stopPolling first clears any leftover timer.
                if (pollStopped) {
                    stopPolling();
                    String brand = Build.BRAND;
                    String model = Build.MODEL;
                    PlatformAdapter.getInstance().logIfEnabled(TAG,
                            "brand  " + brand + " model " + model, debug);
                    // Two brand and model pairs get a 4000 ms delay instead of 2000 ms.
                    if ((brand.equalsIgnoreCase("HUAWEI") && model.equalsIgnoreCase("VOG-AL10"))
                            || (brand.equalsIgnoreCase("xiaomi") && model.equalsIgnoreCase("MI 5X"))) {

                        int what = MSG_POLL;
                        handler.removeMessages(what);
                        handler.sendEmptyMessageDelayed(what, 4000L);
                    } else {
                        int what = MSG_POLL;
                        handler.removeMessages(what);
                        handler.sendEmptyMessageDelayed(what, 2000L);
                    }
                }

            }

            // The connected message is sent whether or not a poll start was queued.
            Message message = handler.obtainMessage();
            message.what = MSG_BLE_CONNECTED;
            handler.sendMessage(message);

        } else {
            if (BleSessionState.getInstance().isCompatibleFirmware()) {
                stopPolling();
            }


            Message message = handler.obtainMessage();
            message.what = MSG_BLE_DISCONNECTED;
            handler.sendMessage(message);
        }
    }

    public boolean getIsAllowClick() {
        return allowClick;
    }

    /**
     * When false, onClick ignores taps on both connection icons.
     */
    public void setIsAllowClick(boolean isAllowClick) {
        this.allowClick = isAllowClick;
    }

    /** Shows the stored work mode and the gimbal battery again. */
    public final void refreshStatus() {
        updateWorkModeState();
        updateGimbalBattery();
    }

    public final void updateWorkMode() {
        updateWorkModeState();
    }

    /**
     * Reads the stored WORK_MODE value, defaulting to -1. setWorkModeState rejects -1 unless the
     * gimbal is in the isMode69 state, and that branch ignores the argument entirely.
     */
    public final void updateWorkModeState() {
        int workMode = PreferencesUtils.getIntPref(context, -1, "WORK_MODE");
        Log.d(TAG, "updateWorkModeState: 0x"+Integer.toHexString(workMode));
        this.setWorkModeState(workMode);
    }

    /**
     * 设置麦克风图标
     * @param micType 自定义麦的状态，
     */
    public void setMicImageState(MicStateConnect micType) {
        // Any state other than CONNECT, including null, hides both microphone icons.
        if (micType == MicStateConnect.CONNECT) {
            landscapeMicrophone.setVisibility(VISIBLE);
            proMicrophone.setVisibility(VISIBLE);
        } else {
            landscapeMicrophone.setVisibility(GONE);
            proMicrophone.setVisibility(GONE);
        }
    }

    /**
     * Upper bounds are inclusive: 40 gives the 40 icon and 41 gives the 60 icon. Values above 80
     * give 100, and any value at or below 20, negatives included, gives 20.
     */
    public static int getMicBatteryRes(int level) {
        int batteryResId = R.mipmap.ic_mic_battery_100;
        if (level <= 20) {
            batteryResId = R.mipmap.ic_mic_battery_20;
        } else if (level <= 40) {
            batteryResId = R.mipmap.ic_mic_battery_40;
        } else if (level <= 60) {
            batteryResId = R.mipmap.ic_mic_battery_60;
        } else if (level <= 80) {
            batteryResId = R.mipmap.ic_mic_battery_80;
        }
        return batteryResId;
    }
    /**
     * 设置手机电量
     * @param batteryLevel 手机的电量
     */
    private void setPhoneBattery(float batteryLevel) {
        // Each band includes its upper bound: 25 and 30 show the 20 icon, while 31 shows the 40
        // icon. Values below 0 or above 100 leave the icon unchanged.
        if (batteryLevel >= 0.0f && batteryLevel <= 10.0f) {
            setPhoneBatteryImageRes(R.mipmap.ic_camera_phone_battery_0);
        } else if (batteryLevel > 10.0f && batteryLevel <= 30.0f) {
            setPhoneBatteryImageRes(R.mipmap.ic_camera_phone_battery_20);
        } else if (batteryLevel > 30.0f && batteryLevel <= 50.0f) {
            setPhoneBatteryImageRes(R.mipmap.ic_camera_phone_battery_40);
        }
        else if (batteryLevel > 50.0f && batteryLevel <= 70.0f) {
            setPhoneBatteryImageRes(R.mipmap.ic_camera_phone_battery_60);
        }
        else if (batteryLevel > 70.0f && batteryLevel <= 90.0f) {
            setPhoneBatteryImageRes(R.mipmap.ic_camera_phone_battery_80);
        }
        else if (batteryLevel > 90.0f && batteryLevel <= 100.0f) {
            setPhoneBatteryImageRes(R.mipmap.ic_camera_phone_battery_100);
        }
    }

    private void setPhoneBatteryImageRes(int resId) {
        proPhoneBattery.setImageResource(resId);
        landscapePhoneBattery.setImageResource(resId);
    }

    /**
     * Stores the voltage first so the byte-frame handler can detect changes. It then picks a
     * scale: the M5 scale when the confirm-key flag is set, the M6 scale in lock mode, and
     * otherwise the 3.4 to 3.9 volt scale.
     */
    public void setGimbalBatteryComp(float batteryVoltage) {
        gimbalBatteryVoltage = batteryVoltage;
        if(UiAudioHelper.getInstance().isConfirmKeyPressed()){
            setGimbalBatteryForM5(batteryVoltage);
        }
        else if(BleScannerHolder.manager.protocolState.isLockMode()){
            setGimbalBatteryForM6(batteryVoltage);
        } else {
            setGimbalBattery(batteryVoltage);
        }
    }

    public void setGimbalBattery(float batteryVoltage) {
        PlatformAdapter.getInstance();

        if(powerConnected) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_0);
            return;
        }

        // Below 3.4 shows empty, 3.4 to 3.65 shows low, up to 3.9 shows medium, and above that
        // shows high; for example, 3.8 shows medium. A negative voltage changes nothing.
        if (batteryVoltage >= 0.0f && batteryVoltage < 3.4f) {
            setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_0);
        } else if (batteryVoltage >= 3.4f && batteryVoltage <= 3.65f) {
            setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_l);
        } else if (batteryVoltage > 3.65f && batteryVoltage <= 3.9f) {
            setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_m);
        } else if (batteryVoltage > 3.9f) {
            setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_h);
        }
    }

    private void setGimbalBatteryForM5(float batteryVoltage) {

        if(powerConnected) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_0);
            return;
        }

        // For example, 7.4 falls in (7.2, 7.6] and shows m5_2, while exactly 6.0 shows m5_1.
        if (batteryVoltage < 6.0f) {
            setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_0);
        }
        else if (batteryVoltage >= 6.0f && batteryVoltage <= 7.2f) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_1);
        } else if (batteryVoltage > 7.2f && batteryVoltage <= 7.6f) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_2);
        }
        else if (batteryVoltage > 7.6f && batteryVoltage <= 8.0f) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_3);
        }
        else if (batteryVoltage > 8.0f) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_4);
        }
    }

    private void setGimbalBatteryForM6(float batteryVoltage) {
        if(powerConnected) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_0);
            return;
        }

        // Lower bounds are inclusive here, unlike the M5 scale, so exactly 7.1 shows m5_2 on this
        // scale but m5_1 on the M5 scale.
        if (batteryVoltage < 6.685) {
            setGimbalBatteryRes(R.mipmap.ic_camera_gimbal_battery_0);
        }
        else if (batteryVoltage >= 6.685 && batteryVoltage < 7.1) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_1);
        } else if (batteryVoltage >= 7.1 && batteryVoltage < 7.6) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_2);
        }
        else if (batteryVoltage >= 7.6 && batteryVoltage < 8.0f) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_3);
        }
        else if (batteryVoltage >= 8.0f) {
            setGimbalBatteryRes(R.mipmap.ic_battery_m5_4);
        }
    }

    /**
     * Both icons are made visible on every call, but the image is reloaded only when the resource
     * differs from the one cached in gimbalBatteryRes.
     */
    private void setGimbalBatteryRes(int gimbalBatterRes) {
        landscapeGimbalBattery.setVisibility(VISIBLE);
        proGimbalBattery.setVisibility(VISIBLE);
        if (gimbalBatterRes != gimbalBatteryRes) {
            landscapeGimbalBattery.setImageResource(gimbalBatterRes);
            proGimbalBattery.setImageResource(gimbalBatterRes);
            gimbalBatteryRes = gimbalBatterRes;
        }
    }

    /**
     * Updates the work mode icon.
     *
     * @param workModeNo Working mode serial number.
     */
    private void setWorkModeState(int workModeNo) {
        String workModeStatus = "setWorkModeState: 0x" + ByteUtils.toHexString(new byte[]{(byte) workModeNo}, false);
        a4_2.n(TAG, workModeStatus);
        GimbalState gimbalState = BleScannerHolder.manager.protocolState;
        // In the isMode69 state, the icon comes from the gimbal's own workMode and not from the
        // argument. The byte cast turns values with the high bit set into negatives, so 0x80
        // becomes -128 and maps to the pf_c icon. Any unlisted value, 2 included, falls back to
        // the generic c icon.
        if(gimbalState.isMode69()){
            byte workMode = (byte) gimbalState.workMode;
            int imageId = (workMode == 0) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_pf :
                            (workMode == 1) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_ptf :
                                    (workMode == 3) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_pov :
                                            (workMode == -128) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_pf_c :
                                                    (workMode == -127) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_ptf_c :
                                                            (workMode == -125) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_pov_c :
                                                                    (workMode == -124) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_tf ://TF mode
                                                                            (workMode == -123) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_rf ://RF mode
                                                                                    (workMode == -122) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_trf ://TRF mode
                                                                                            (workMode == -121) ? com.velronor.remote.R.drawable.ic_m7_status_work_mode_prf ://PRF mode
                                                                                                    com.velronor.remote.R.drawable.ic_m7_status_work_mode_c;


            setWorkModeStateImage(imageId);
            return;
        }

        // Outside isMode69, only 0 to 3 are valid indexes, so -1 from a missing preference, or any
        // larger code, leaves the icon unchanged.
        if (workModeNo < 0 || workModeNo > 3) {
            return;
        }

        // The isMode49 check runs first, then active mode or follow support, and otherwise the pro
        // table is used. For example, mode 0 shows pf from the landscape table but ptf from the
        // pro table.
        if(gimbalState.isMode49()) {
            int imageId = this.workModeImagesGimbal[workModeNo];
            if (imageId != -1) {
                setWorkModeStateImage(imageId);
            }
        }
        else if (gimbalState.isActiveMode() || gimbalState.supportsFollow()) {
            int imageId = this.workModeImagesLandscape[workModeNo];
            if (imageId != -1) {
                setWorkModeStateImage(imageId);
            }
        }
        else {
            int imageId = this.workModeImagesPro[workModeNo];
            if (imageId != -1) {
                setWorkModeStateImage(imageId);
            }
        }
    }

    private void setWorkModeStateImage(int modeImageRes) {
        landscapeWorkModule.setVisibility(VISIBLE);
        proWorkModule.setVisibility(VISIBLE);
        landscapeWorkModule.setImageResource(modeImageRes);
        proWorkModule.setImageResource(modeImageRes);
    }

    @Override
    public final void onClick(View view) {
        if(!allowClick){
            return;
        }
        int i = view.getId();
        // The two connection icons are the only views initViews gives this listener.
        if (i == R.id.iv_landscape_ble_status||i == R.id.iv_pro_ble_status) {
            if (!(clickListener == null)) {
                // 蓝牙状态图标点击：按保存的引导状态决定是否打开蓝牙引导
                CameraActivityKt cameraActivity = ((BeginnerGuideListener) clickListener).getActivity();
                BaseLibActivity activity = cameraActivity.getBaseActivity();
                String guideKey = cameraActivity.getBluetoothStatusKey();
                // A missing key reads as -1. State 2 (disconnected) moves to 3 and shows the guide, 3 shows it
                // again, and 0, -1 or any other value does nothing.
                int guideState = PreferencesUtils.getIntPref(activity, -1, guideKey);
                if (guideState != 0) {
                    if (guideState == 2) {
                        PreferencesUtils.putIntPref(cameraActivity.getBaseActivity(), 3, guideKey);
                        cameraActivity.showOpenDialog();
                    } else if (guideState == 3) {
                        cameraActivity.showOpenDialog();
                    }
                }
            }
        }
    }

    public void setMyViewClickListener(CameraStateListener listener) {
        clickListener = listener;
    }

    public void setPeriod(long period) {
        pollPeriod = period;
    }

    public void setPowerConnected(boolean isPowerConnected) {
        this.powerConnected = isPowerConnected;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status) {
        Objects.toString(status);
        PreferencesUtils.putBooleanPref(context,"IS_QUERY_BATTERY", true);
        onBleStatusChanged(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DeviceInfo deviceInfo) {
        PlatformAdapter.getInstance();
        deviceInfo.toString();
        Boolean isAdd = BleSessionState.getInstance().isCompatibleFirmware();
        PlatformAdapter.getInstance().logIfEnabled(TAG, "isAdd " + isAdd, debug);

        if (UiAudioHelper.getInstance().isSpecialKey()) {
            if (pollStopped) {
                startPolling();
            }
        }
        else if (isAdd && pollStopped) {
            startPolling();
        }
        PreferencesUtils.putBooleanPref(context,"IS_QUERY_BATTERY", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MicStateConnect micState) {
        setMicImageState(micState);
    }

    @SuppressWarnings("all")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(byte[] data) {
        if (debug) {
            ByteUtils.toHexString(data, true);
            int length = data.length;
        }

        GimbalState gimbalState = BleScannerHolder.manager.protocolState;

        if(gimbalState.isMode49()) {
            int mode = gimbalState.gimbalStatus;
            // In the isMode49 state, the gimbal status is stored under DESTOPK_MODULE, overwriting
            // the 2 that initViews wrote.
            PreferencesUtils.putIntPref(context, mode , "DESTOPK_MODULE");
        }

        //Update the gimbal battery state.
        float voltage = gimbalState.battery;
        // A zero or negative voltage counts as no reading. Otherwise an update is posted to this
        // view's message queue only when the voltage or the power state differs from the stored
        // values, for example 7.4 against a stored 8.0.
        if(voltage > 0) {
            boolean state = gimbalState.isAiTracking;
            if (voltage != gimbalBatteryVoltage || state != powerConnected) {
                BooleanResultRunnable runnable = new BooleanResultRunnable(this, 0, state);
                this.post(runnable);
            }
        }

        // Only a 10-byte frame with 0x1E at index 5 changes reportEnabled: a 1 at index 6 enables
        // it, and any other value disables it.
        if (data.length == 10 && data[5] == 0x1E) {
            if (data[6] == 1) {
                BleSessionState.getInstance().reportEnabled = true;
            } else {
                BleSessionState.getInstance().reportEnabled = false;
            }
        }
    }
}

/*
 * A settings side bar for the camera screen with four panels (camera, gimbal, device info and live
 * mic effects) and one menu icon for each; selectIndex highlights one icon and shows only its
 * panel. Each panel view fills itself with data the first time it is shown. The bar subscribes on
 * the main thread to EventBus messages for BLE connection state, device info and mic connection,
 * and it refreshes the panels and BLE commands from them. The host passes raw gimbal packets to
 * setCmd and listeners through the setters. Construction always ends on the camera panel, even
 * after updateBleState has picked another one.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.CameraSettingsInfo;
import com.velronor.moudle.camera.bean.LevelType;
import com.velronor.moudle.camera.bean.MicInfo;
import com.velronor.moudle.camera.bean.MicItemLevel;
import com.velronor.moudle.camera.bean.MicType;
import com.velronor.settings.type.CameraSettingType;
import com.velronor.settings.type.PtzSettingType;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.bean.MicStateConnect;
import com.calvetec.hohempro.baselib.utils.ToastHelper;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.solvifen.swiss.provide.enums.State;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleSessionState;
import control.CameraSettingsChooseListener;
import app.camera.control.GimbalStatusListener;
import app.camera.control.MicSettingsChooseListener;
import app.core.AppConfig;
import app.core.MicManager;
import app.media4.GimbalSettingsCache;
import app.util.AppHelper;
import app.camera.Logger2;
import logging.PreferencesUtils;
import logsync.LogLock;
import im.MicRouting;

import java.util.Objects;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class SettingsBarLayout extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "SettingsBarLayout";

    public RelativeLayout headerLayout;
    public DeviceInfoView deviceInfoView;
    public PtzSettingView ptzSettingView;
    public CameraSettingView cameraSettingView;
    public ImageView cameraSettingsIcon, devicesSettingsIcon, devicesInfoIcon;
    public RelativeLayout addLayout, deviceInfoLayout, ptzSettingLayout, cameraSettingLayout;
    public MicView micView;
    public RelativeLayout micLayout,micItemLayout;
    public ImageView micIcon;
    public RelativeLayout devicesSettingsLayout;

    /**
     * The constructors set this before initView runs, because initView reads the notch preferences
     * through it.
     */
    public final Context context;

    public SettingsBarLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SettingsBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SettingsBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * @param index 设置界面索引
     */
    public final void selectIndex(int index) {
        // Index 0 is camera settings, 1 gimbal settings, 2 device info and 3 mic effects. Any
        // other value sets all four icons to normal and leaves the panels as they are.
        a4_2.n(TAG, "selectIndex: " + index);
        a4_2.n(TAG, "selectIndex: isCheckGoProApp = true");
        // 相机设置菜单图标选中状态
        if (index == 0) {
            // Every call sets all four icons, so the icon that was highlighted before goes back to
            // normal without tracking the old index.
            cameraSettingsIcon.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_gopro_camera_settings_highlight);
        } else {
            cameraSettingsIcon.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_camera_settings);
        }

        // 设备设置菜单图标选中状态
        if (index == 1) {
            devicesSettingsIcon.setImageResource(com.velronor.moudle.camera.R.drawable.ic_gopro_devices_settings_highlight);
        } else {
            devicesSettingsIcon.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_devices_settings);
        }

        // 设备信息菜单图标选中状态
        if (index == 2) {
            devicesInfoIcon.setImageResource(com.velronor.moudle.camera.R.drawable.ic_gopro_other_settings_highlight);
        } else {
            devicesInfoIcon.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_devices_info_normal);
        }

        // 实时音效菜单图标选中状态
        if (index == 3) {
            micIcon.setImageResource(com.velronor.moudle.camera.R.drawable.ic_gopro_mic_settings_highlight);
        } else {
            micIcon.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_mic_normal);
        }

        if (index == 0) {
            cameraSettingLayout.setVisibility(View.VISIBLE);
            ptzSettingLayout.setVisibility(View.GONE);
            deviceInfoLayout.setVisibility(View.GONE);
            micItemLayout.setVisibility(View.GONE);
            // The enabled flag makes this one-shot: the four saved values are applied on the first
            // visit, then the flag is cleared so later visits skip them until other code sets it
            // again.
            if (cameraSettingView.enabled){
                // 拍照定时器
                cameraSettingView.applySavedValue(CameraSettingType.PHOTO_TIMER);
                // 网格
                cameraSettingView.applySavedValue(CameraSettingType.GRID_TYPE);
                // 变速变焦
                cameraSettingView.applySavedValue(CameraSettingType.SPEED_ZOOM);
                // 拍照尺寸
                cameraSettingView.applySavedValue(CameraSettingType.PHOTO_SIZE);
                cameraSettingView.enabled = false;
            }
        } else if (index == 1) {
            // The gimbal panel reloads its data on every visit, unlike the camera and device
            // panels.
            micItemLayout.setVisibility(GONE);
            cameraSettingLayout.setVisibility(View.GONE);
            ptzSettingLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            // 更新云台设置界面数据
            ptzSettingView.updateGimbalSettingsData();
        } else if (index == 2) {

            micItemLayout.setVisibility(GONE);
            cameraSettingLayout.setVisibility(View.GONE);
            ptzSettingLayout.setVisibility(View.GONE);
            deviceInfoLayout.setVisibility(View.VISIBLE);
            // 更新设备信息界面数据
            if (!deviceInfoView.initialized) {
                // initialized guards a one-time fill from the current BLE session and scanner
                // state; later updates come from the EventBus handlers below.
                deviceInfoView.updateDeviceName();
                deviceInfoView.updateDeviceInfo(BleSessionState.getInstance().deviceInfo);
                deviceInfoView.updateConnectStatus(BleScannerHolder.bleManager.connectStatus);
                deviceInfoView.initialized = true;
            }

            // The rotation is applied on every visit, not just the first, so the panel follows the
            // current orientation: portrait turns it 270 degrees, anything else 0.
            if (AppConfig.getInstance().orientation == OrientationType.PORTRAIT) {
                deviceInfoView.applyRotation(270);
            } else {
                deviceInfoView.applyRotation(0);
            }

        }else if (index == 3){
            micItemLayout.setVisibility(VISIBLE);
            cameraSettingLayout.setVisibility(View.GONE);
            ptzSettingLayout.setVisibility(View.GONE);
            deviceInfoLayout.setVisibility(View.GONE);
            // 更新实时音效界面数据

            //mic index 0 : mike add  index 1 : check_listener  index 2 : sound mix  index 3 : noise reduction  index 4 : music
            if (micView.micItems.size() == 0) {
                // The mic list is built only while it is empty and an adapter exists. After the
                // items are added, later visits skip the rebuild and only switch panels.
                if (micView.micAdapter != null) {
                    Context micContext = micView.context;
                    ArrayList<MicInfo> objects = new ArrayList<>();
                    // Five entries are built in the fixed order of the index comment above, and
                    // each restores its saved value from the same preferences file.
                    for (int i = 0; i < 5; i++) {
                        MicInfo micInfo = new MicInfo();
                        if (i == 0) {
                            //mic add bean
                            micInfo.setMicType(MicType.MIKE_ADD);
                            micInfo.setTitle(micContext.getResources().getString(R.string.HH_Camera_Setting_Mic_MicEffect));
                            micInfo.setContent(micContext.getResources().getString(R.string.HH_Camera_Setting_Mic_Agc));
                            // Values come from the "velronor_joy" preferences. When nothing is
                            // stored, gain progress is 44 and state is "2".
                            int micAddProgress = micContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("MIKE_ADD_PROGRESS",44);
                            String mikeAddState = micContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getString("MIKE_ADD_STATE","2");
                            micInfo.setState(mikeAddState);
                            micInfo.setProgress(micAddProgress);
                            // The controller keeps the progress even when no mic is connected; the
                            // values are pushed to MicRouting only while one is.
                            MicManager.micController.micAddProgress = micAddProgress;
                            if (MicManager.micController.isMicConnected()) {
                                MicRouting.setGain(micAddProgress);
                            }
                            // Only "1" closes the gain. Any other value, including the default
                            // "2", opens it.
                            if (mikeAddState.equals("1")){
                                State state = State.CLOSE;
                                if (MicManager.micController.isMicConnected()){
                                    MicRouting.setGainState(state);
                                }
                            }else {
                                State state = State.OPEN;
                                if (MicManager.micController.isMicConnected()){
                                    MicRouting.setGainState(state);
                                }
                            }
                        } else if (i == 1) {

                            //mic listen bean
                            micInfo.setMicType(MicType.CHECK_LISTENER);
                            micInfo.setTitle(micContext.getResources().getString(R.string.HH_Camera_Setting_Mic_Monito));
                            micInfo.setContent("");
                            // Monitor volume defaults to 66 and always shows state "0".
                            int listenProgress = micContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("CHECK_LISTENER_PROGRESS",66);
                            micInfo.setState("0");
                            micInfo.setProgress(listenProgress);
                            if (MicManager.micController.isMicConnected()){
                                MicRouting.setMonitorVolume(listenProgress);
                            }


                        } else if (i == 2) {

                            //mic  bean
                            micInfo.setMicType(MicType.SOUND_MIX);
                            micInfo.setTitle(micContext.getResources().getString(R.string.HH_Camera_Setting_Mic_Reverber));
                            micInfo.setContent("");
                            // Reverb defaults to 50 and, like the monitor entry, always shows
                            // state "0".
                            int reverberProgress = micContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("SOUND_MIX_PROGRESS",50);
                            micInfo.setState("0");
                            micInfo.setProgress(reverberProgress);
                            if (MicManager.micController.isMicConnected()){
                                MicRouting.setMixVolume(reverberProgress);
                            }

                        } else if (i == 3) {
                            //mic noise bean
                            micInfo.setMicType(MicType.NOISE_REDUCTION);
                            micInfo.setTitle(micContext.getResources().getString(R.string.HH_Camera_Setting_Mic_Ans));
                            // Index 0 is the "close" label, placed before the level strings, so
                            // the default means noise reduction is off.
                            int noiseReductionIndex = micContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("NOISE_REDUCTION_INDEX",0);
                            String[] levelStr = micContext.getResources().getStringArray(R.array.level);
                            String close = micContext.getResources().getString(R.string.HH_Public_Close);
                            ArrayList<String> stringslists = new ArrayList<>();
                            stringslists.add(close);
                            for (int j = 0; j < levelStr.length; j++) {
                                stringslists.add(levelStr[j]);
                            }
                            // With three level strings the list holds four labels and the saved
                            // index picks one, e.g. 2 gives the second level string; a longer list
                            // leaves the content empty.
                            micInfo.setContent(stringslists.size() <= 4 ? stringslists.get(noiseReductionIndex) : "");
                            micInfo.setState("3");
                            micInfo.setProgress(0);
                            MicManager.micController.setAnsLevel(noiseReductionIndex);
                        } else if (i == 4) {
                            //mic music bean
                            micInfo.setMicType(MicType.MUSIC);
                            micInfo.setTitle(micContext.getResources().getString(R.string.HH_Camera_Setting_Mic_Music));
                            micInfo.setContent(micContext.getResources().getString(R.string.HH_Camera_Setting_Mic_Mix));
                            // The default "1" means a fresh install starts with the music mix
                            // closed.
                            String musicState = micContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getString("MUSIC_PROGRESS_STATE","1");
                            micInfo.setState(musicState);
                            if (musicState.equals("1")){
                                MicManager.micController.handleState(State.CLOSE);
                            }else {
                                MicManager.micController.handleState(State.OPEN);
                            }
                            AudioManager mAudioManager = (AudioManager) micContext.getSystemService(Context.AUDIO_SERVICE);
                            // Integer division runs before the scaling. For example, volume 7 of
                            // max 15 gives 70000 / 15 = 4666, then 46.66, which is stored as 46, a
                            // percentage.
                            double musicVolum = 0.01 * (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10000 / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                            micInfo.setProgress((int)musicVolum);
                        }
                        objects.add(micInfo);
                        Logger2.getInstance();
                        micInfo.toString();
                    }
                    // Adding to micItems is what makes later calls skip the block above.
                    micView.micItems.addAll(objects);
                    //mic adapter level update
                    String[] levelStr = micContext.getResources().getStringArray(R.array.level);
                    String close = micContext.getResources().getString(R.string.HH_Public_Close);
                    ArrayList<String> stringslists = new ArrayList<>();
                    stringslists.add(close);
                    for (int j = 0; j < levelStr.length; j++) {
                        stringslists.add(levelStr[j]);
                    }
                    // Position 0 maps to LOW, 1 to MIDDLE, 2 to HIGH, and any further position to
                    // LOW. Only the stored noise reduction position is marked selected.
                    int savedNoiseIndex = micContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("NOISE_REDUCTION_INDEX",0);
                    ArrayList<MicItemLevel> micItemLevels = new ArrayList<>();
                    for (int j =0;j<stringslists.size();j++){
                        LevelType levelType;
                        if (j == 0){
                            levelType = LevelType.LOW;
                        }else if (j == 1){
                            levelType = LevelType.MIDDLE;
                        }else if (j == 2){
                            levelType = LevelType.HIGH;
                        }else {
                            levelType = LevelType.LOW;
                        }
                        MicItemLevel micItemLevel;
                        if (j == savedNoiseIndex){
                            // This runs after the item loop, so the controller ends at the
                            // stored noise reduction level.
                            MicManager.micController.setAnsLevel(j);
                            micItemLevel = new MicItemLevel(levelType, true,stringslists.get(j));
                        }else {
                            micItemLevel = new MicItemLevel(levelType, false,stringslists.get(j));
                        }
                        micItemLevels.add(micItemLevel);
                    }
                    // The adapter's level rows are replaced as a whole, not merged, and then the
                    // whole list is refreshed.
                    micView.micAdapter.levelItems = micItemLevels;
                    micView.micAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    public final void initView() {
        View.inflate(getContext(), com.velronor.moudle.camera.R.layout.layout_bar_settings, this);

        // Registration happens here as well as on attach, so events can arrive before the view is
        // attached; onAttachedToWindow checks isRegistered to avoid registering twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // These two lookups keep no result; only the later lookups at the same ids attach click
        // handlers.
        findViewById(com.velronor.moudle.camera.R.id.ly_operation);
        findViewById(com.velronor.moudle.camera.R.id.rl_camera_settings);
        cameraSettingsIcon = (ImageView) findViewById(com.velronor.moudle.camera.R.id.iv_camera_settings);

        devicesSettingsLayout = (RelativeLayout) findViewById(com.velronor.moudle.camera.R.id.rl_devices_settings);
        devicesSettingsIcon = (ImageView) findViewById(com.velronor.moudle.camera.R.id.iv_devices_settings);

        findViewById(com.velronor.moudle.camera.R.id.rl_devices_info);
        devicesInfoIcon = (ImageView) findViewById(com.velronor.moudle.camera.R.id.iv_devices_info);

        addLayout = (RelativeLayout) findViewById(com.velronor.moudle.camera.R.id.rl_add_layout);

        deviceInfoLayout = (RelativeLayout) findViewById(com.velronor.moudle.camera.R.id.relayout_deviceInfoView);
        ptzSettingLayout = (RelativeLayout) findViewById(com.velronor.moudle.camera.R.id.relayout_ptzSettingView);
        cameraSettingLayout = (RelativeLayout) findViewById(com.velronor.moudle.camera.R.id.relayout_cameraSettingView);

        micView = (MicView) findViewById(com.velronor.moudle.camera.R.id.micView);
        micLayout = (RelativeLayout)findViewById(com.velronor.moudle.camera.R.id.rl_mic);
        micItemLayout = (RelativeLayout)findViewById(com.velronor.moudle.camera.R.id.relayout_micItemView);
        micIcon = (ImageView)findViewById(com.velronor.moudle.camera.R.id.iv_mic);

        // All four menu rows share the onClick below, which maps each id to its selectIndex value.
        findViewById(com.velronor.moudle.camera.R.id.rl_camera_settings).setOnClickListener(this);
        findViewById(com.velronor.moudle.camera.R.id.rl_devices_settings).setOnClickListener(this);
        findViewById(com.velronor.moudle.camera.R.id.rl_devices_info).setOnClickListener(this);
        findViewById(com.velronor.moudle.camera.R.id.rl_mic).setOnClickListener(this);

        headerLayout = (RelativeLayout) findViewById(com.velronor.moudle.camera.R.id.rl_header);
        UiAudioHelper.getInstance();
        // header width covers the notch safe area
        boolean hasNotch = PreferencesUtils.getBooleanPref(context, "IS_HAS_NOTCH", false);
        int notchSafeTop = PreferencesUtils.getIntPref(context, 0, "IS_HAS_NOTCH_SAFE_TOP");
        Logger2.getInstance();
        ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
        // Without a notch the header collapses to zero width; with one it takes the stored
        // safe-top size, e.g. 80 gives an 80-pixel-wide full-height header.
        headerParams.width = !hasNotch ? 0 : notchSafeTop;
        headerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        headerLayout.setLayoutParams(headerParams);

        deviceInfoView = (DeviceInfoView) findViewById(com.velronor.moudle.camera.R.id.deviceInfoView);
        ptzSettingView = (PtzSettingView) findViewById(com.velronor.moudle.camera.R.id.ptzSettingView);
        cameraSettingView = (CameraSettingView) findViewById(com.velronor.moudle.camera.R.id.cameraSettingView);
        // The mic menu shows only when the mic is already connected; later changes arrive through
        // onGetMessage(MicStateConnect).
        if (MicManager.micController.micState == MicStateConnect.CONNECT) {
            micLayout.setVisibility(VISIBLE);
        } else {
            micLayout.setVisibility(GONE);
        }

        // This must come after the panel views are found, because updateBleState calls
        // selectIndex, which uses them.
        updateBleState();
        // square add layout
        ViewGroup.LayoutParams layoutParams = addLayout.getLayoutParams();
        // Width and height get the same computed value, so the add area is square; it is skipped
        // when the view has no layout params yet.
        if (layoutParams != null) {
            int size = com.google.common.reflect.b_2.x(getContext());
            layoutParams.width = layoutParams.height = size;
            addLayout.setLayoutParams(layoutParams);
        }
        // The icons and the device panel start unrotated; selectIndex(2) rotates the panel later
        // to match orientation.
        devicesInfoIcon.setRotation(0);
        cameraSettingsIcon.setRotation(0);
        devicesSettingsIcon.setRotation(0);
        micIcon.setRotation(0);
        deviceInfoView.applyRotation(0);

        // Ends on the camera panel whatever updateBleState chose above.
        selectIndex(0);

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is off screen; attaching
        // again registers once more.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status) {
        Logger2.getInstance();
        Objects.toString(status);
        // The displayed status comes from the scanner's current state, not from the event value.
        deviceInfoView.updateConnectStatus(BleScannerHolder.bleManager.connectStatus);

        // Any state other than connected clears the serial and name and shows "0.00" for both
        // versions.
        if (status != BleConnectStatus.BLE_CONNECTED) {
            deviceInfoView.serialNumberView.setText("");
            deviceInfoView.bleFirmVersionView.setText("0.00");
            deviceInfoView.gimbalVersionView.setText("0.00");
            deviceInfoView.deviceNameView.setText("");

        } else {

            if (BleSessionState.getInstance().deviceInfo != null) {
                DeviceInfo deviceInfo = BleSessionState.getInstance().deviceInfo;
                deviceInfoView.updateDeviceInfo(deviceInfo);
                Logger2.getInstance();
                deviceInfo.toString();
            }
        }
        try {
            // updateBleState also switches the panel, to gimbal when connected or camera
            // otherwise, so each BLE event moves the user to one of those two panels.
            updateBleState();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        ptzSettingView.updateBleStatus();

        // Gimbal item icons are reloaded only on a connected event and only when the item view
        // exists.
        if (ptzSettingView.itemView != null) {
            if (status == BleConnectStatus.BLE_CONNECTED) {
                ptzSettingView.itemView.loadIcons();
            }
        }

        if (BleScannerHolder.bleManager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
            // Command byte 87 is the same value setCmd matches at byteValue[5] before it caches a
            // 24-byte packet.
            BleScannerHolder.bleManager.sendMessage(AppHelper.buildHeaderCommand(AppHelper.getCommandKey(),
                    (byte) 87));
        } else if (BleScannerHolder.bleManager.connectStatus == BleConnectStatus.BLE_DISCONNECT) {
            // On disconnect the cached packet and the gimbal list are cleared, so stale settings
            // are not shown after reconnecting.
            GimbalSettingsCache.INSTANCE.lastSettings = null;
            ptzSettingView.settingBeans.clear();
            ptzSettingView.adapter.notifyDataSetChanged();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DeviceInfo deviceInfo) {
        Objects.toString(deviceInfo);
        synchronized (LogLock.class) {}
        // The device panel and the gimbal panel are both refreshed on each incoming device info.
        deviceInfoView.updateDeviceInfo(deviceInfo);
        Logger2.getInstance();
        deviceInfo.toString();

        ptzSettingView.updateGimbalSettingsData();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MicStateConnect micStateConnect) {
        setMicImageState(micStateConnect);
    }


    public final void updateBleState() {
        // Shows the gimbal menu only while connected and selects its panel; otherwise hides it and
        // falls back to the camera panel.
        if (BleScannerHolder.bleManager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
            devicesSettingsLayout.setVisibility(VISIBLE);
            selectIndex(1);
        } else {
            devicesSettingsLayout.setVisibility(GONE);
            selectIndex(0);
        }
    }

    public void setSupportSlowMotion(boolean isSupport) {
        // When the item is not found or the index is out of range, nothing changes; otherwise only
        // that row is redrawn.
        int itemIndex = cameraSettingView.indexOfType(CameraSettingType.SW_COMPATIBILITY);
        if (CameraSettingView.isValidIndex(itemIndex, cameraSettingView.settingsInfos)) {
            cameraSettingView.settingsInfos.get(itemIndex).setEnabled(isSupport);
            cameraSettingView.typeAdapter.notifyItemChanged(itemIndex);
        }
    }

    public void setCmd(byte[] byteValue) {
        // A duration index of 3 is kept when the reported duration is 30 seconds.
        Context ptzContext = ptzSettingView.context;
        int durationIndex = 3;
        // A 12-byte packet with bytes 6 and 7 equal to 2 and 3 is reported as calibration success.
        // Other packets are read from byte 5, so they need at least six bytes.
        if (byteValue.length == 12 && byteValue[6] == 2 && byteValue[7] == 3) {
            ToastHelper.getInstance().show(ptzContext, R.string.HH_Camera_Setting_Gimbal_CalibrationSuccess);
        } else {
            byte command = byteValue[5];
            if (command == 87 && byteValue.length == 24) {
                // The packet is kept in the shared cache and copied into the panel's buffer; the
                // copy takes the buffer's length, so that buffer must not be longer than 24 bytes.
                GimbalSettingsCache.INSTANCE.lastSettings = byteValue;
                byte[] gimbalSettings = ptzSettingView.gimbalSettings;
                System.arraycopy(byteValue, 0, gimbalSettings, 0, gimbalSettings.length);
                ptzSettingView.handleStatusPacket(byteValue);
            } else if (command == -46 && byteValue[6] == 1) {
                // AB duration in seconds to its saved index
                byte duration = byteValue[7];
                // Maps seconds to a saved index: 5 gives 1, 10 gives 2, 30 gives 3, 60 gives 4,
                // and any other value gives 0, e.g. 20 gives 0.
                if (duration == 5) {
                    durationIndex = 1;
                } else if (duration == 10) {
                    durationIndex = 2;
                } else if (duration != 30) {
                    durationIndex = duration == 60 ? 4 : 0;
                }
                PreferencesUtils.putIntPref(ptzContext, durationIndex, "AB_DURATION");
                ptzSettingView.setItemText(PtzSettingType.CTR_AB_DURATION,
                        ptzSettingView.context.getResources().getStringArray(R.array.ab_durations)[1]);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Each menu row switches to the same index used by selectIndex.
        if (v.getId() == com.velronor.moudle.camera.R.id.rl_camera_settings) {
            selectIndex(0);
        } else if (v.getId() == com.velronor.moudle.camera.R.id.rl_devices_settings) {
            selectIndex(1);
        } else if (v.getId() == com.velronor.moudle.camera.R.id.rl_devices_info) {
            selectIndex(2);
        } else if (v.getId() == R.id.rl_mic) {
            selectIndex(3);
        }
    }

    public void setMicImageState(MicStateConnect micStateConnect) {
        // Only CONNECT shows the mic menu; every other state hides it.
        if (micStateConnect == MicStateConnect.CONNECT) {
            micLayout.setVisibility(VISIBLE);
        } else {
            micLayout.setVisibility(GONE);
        }
    }

    public void setUserMicSwitch(boolean isSelect){
    }

    public void setMicSettingsChooseListener(MicSettingsChooseListener micSettingsChooseListener) {
    }

    public void setCameraSettingsChooseListener(CameraSettingsChooseListener cameraSettingsChooseListener) {
        // One listener is shared by the camera panel and the device panel; each is checked for
        // null.
        if (cameraSettingView != null) {
            cameraSettingView.setCameraSettingsChooseListener(cameraSettingsChooseListener);
        }

        if (deviceInfoView != null) {
            deviceInfoView.setCameraSettingsChooseListener(cameraSettingsChooseListener);
        }
    }

    // 设置云台状态监听
    public void setGimbalStatusListener(GimbalStatusListener gimbalStatusListener) {
        ptzSettingView.setGimbalStatusListener(gimbalStatusListener);
    }

    public void setSystemVolume(int musicVolume) {
        // The volume is only passed on to the mic panel.
        micView.setSystemVolume(musicVolume);
    }

}

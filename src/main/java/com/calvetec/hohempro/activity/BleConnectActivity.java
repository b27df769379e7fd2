/*
 * Runs the Bluetooth device connection screen. It binds the views and fills a device list from the
 * shared BleServerManager. It then moves between screen states through refreshViewUIState, which
 * hides the main panels and shows only those for the chosen ShowViewType. Bluetooth, phone-state
 * and connection events arrive through the onGetMessage overloads and the click handler. Most of
 * them post numbered messages to BleConnectHandler on the main looper, so screen changes run in
 * order on the UI thread. The fields isOperationBleConnecting, shouldUpdateList and
 * currentViewType are shared by all these paths and decide whether a new device list may be shown.
 * A Timer runs BleScanTimerTask once a second between onResume and onPause.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.Controller;
import app.camera.callback.PermissionHelper;
import app.camera.controller.MagicStickReadyCallback;
import app.media4.AppManager;
import app.photo.scroll.ScrollListener;
import app.ui.Logger2;
import app.ui.adapter.BleDeviceAdapter;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.view.ClickActionListener;
import com.calvetec.app.activity.GoproBleConnectionHelpActivity;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.calvetec.hohempro.entity.PermissionsBeanItem;
import com.calvetec.hohempro.view.PermissionManager;
import com.calvetec.hohempro.view.RippleImageView;

import java.util.Objects;

import logging.PlatformAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every handler.removeMessages(x) placed before a send of x keeps at most one pending message of
 * that code, so repeated events restart a timeout instead of stacking copies.
 */
public class BleConnectActivity extends BaseActivity implements View.OnClickListener {
    public View overlayView;
    public PubToolBar toolBar;

    public RelativeLayout connectFailLayout;
    public RelativeLayout connectSuccessLayout;

    // 开启搜索布局
    public RelativeLayout startScanLayout;
    public RippleImageView rippleImageView;

    // 设备列表布局
    public RelativeLayout devicesLayout;

    public TextView connectDeviceText;
    public RecyclerView devicesRecyclerView;
    public RelativeLayout connectingLayout;

    public TextView bleNameText;

    public RelativeLayout phoneBleNotEnabledLayout;
    public TextView bluetoothStateText;
    public TextView helpText;
    // 正在连接动图
    public ImageView conningImage;

    public TextView goCameraText;
    public TextView notDataTipText;
    public RelativeLayout operationLayout;
    /**
     * Created in onCreate and cancelled and nulled in onDestroy; timerTask is non-null only while
     * a task is scheduled on it.
     */
    public Timer timer;
    public BleScanTimerTask timerTask;

    /**
     * The same list object is handed to the adapter as its items, so every clear/addAll here
     * changes what the RecyclerView shows on its next notify; being final, the reference never
     * changes.
     */
    public final ArrayList<BleBaseDevice> deviceList = new ArrayList<>();

    public BleDeviceAdapter deviceAdapter;

    /**
     * Set in connectDevice and reset only by the CONNECT_FAIL state; while true, showDeviceListUI
     * drops lists and connection status events go to the 4004/4012 messages.
     */
    public boolean isOperationBleConnecting = false;

    public AnimationDrawable connectingAnimation;

    /**
     * Gate checked by showDeviceListUI; refreshViewUIState clears it and only the
     * DATA_SHOW_HAS_DATA and START_SCAN states set it back.
     */
    public boolean shouldUpdateList = true;

    /**
     * Bound to the main looper, so messages sent from scan or timer threads are handled on the UI
     * thread.
     */
    public final BleConnectHandler handler = new BleConnectHandler(this, Looper.getMainLooper());

    public boolean autoScanEnabled = true;

    /**
     * Starts as NULL until the first refreshViewUIState; onGetMessage(List) still accepts lists in
     * that state.
     */
    public ShowViewType currentViewType = ShowViewType.NULL;

    public static final int UNSET_CODE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_connect_ble;
    }

    /**
     * Despite its name, this performs the view setup (its log tags say initView), after the base
     * class's own work.
     */
    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        Logger2.log("BleConnectActivity", "initView: E");
        overlayView = findViewById(R.id.view);
        toolBar = (PubToolBar) findViewById(R.id.pubToolbar);
        connectFailLayout = (RelativeLayout) findViewById(R.id.rl_connect_fail);
        ImageView imFail = (ImageView) findViewById(R.id.iv_fail);
        TextView tvFail = (TextView) findViewById(R.id.tv_ble_connect_fail);
        TextView tvFailHint = (TextView) findViewById(R.id.tv_fail_hint);

        connectSuccessLayout = (RelativeLayout) findViewById(R.id.rl_connect_success);
        ImageView imSuccess = (ImageView) findViewById(R.id.iv_success);
        TextView tvSuccess = (TextView) findViewById(R.id.tv_ble_connect_success);

        startScanLayout = (RelativeLayout) findViewById(R.id.rl_start_scan);
        rippleImageView = (RippleImageView) findViewById(R.id.rippleImageView);
        ImageView imBle = (ImageView) findViewById(R.id.iv_ble);

        devicesLayout = (RelativeLayout) findViewById(R.id.rl_devices);
        connectDeviceText = (TextView) findViewById(R.id.tv_connect_device);
        devicesRecyclerView = (RecyclerView) findViewById(R.id.rv_devices);

        connectingLayout = (RelativeLayout) findViewById(R.id.rl_ble_connecting);
        bleNameText = (TextView) findViewById(R.id.tv_ble_name);
        ImageView imSignal = (ImageView) findViewById(R.id.iv_signal);
        conningImage = (ImageView) findViewById(R.id.iv_ble_conning);

        phoneBleNotEnabledLayout = (RelativeLayout) findViewById(R.id.rl_phone_ble_not_enabled);
        TextView tvBluetoothNotEnable = (TextView) findViewById(R.id.tv_ble_not_enabled);
        bluetoothStateText = (TextView) findViewById(R.id.tv_bluetooth_operation_state);

        helpText = (TextView) findViewById(R.id.tv_help);

        goCameraText = (TextView) findViewById(R.id.tv_go_camera);
        operationLayout = findViewById(R.id.rl_connect_operation);

        // The background must be set before getBackground is read; the cast requires
        // ic_ble_connecting to be an animation drawable.
        conningImage.setBackgroundResource(R.drawable.ic_ble_connecting);
        connectingAnimation = (AnimationDrawable) conningImage.getBackground();

        setupToolBar(toolBar, R.string.HH_Ble_Connect_Title);

        notDataTipText = (TextView) findViewById(R.id.tv_ble_connect_not_data_tip);
        // Substitutes the HH_Public_Device string for the literal "iSteady X" in the layout's tip
        // text; text without that literal stays unchanged.
        CharSequence dataTip = notDataTipText.getText();

        String resourceName = currentActivity.getResources().getString(R.string.HH_Public_Device);
        String replace = dataTip.toString().replace("iSteady X", resourceName);
        notDataTipText.setText(replace);

        BleDeviceAdapter adapter = new BleDeviceAdapter();
        new ArrayList<>();
        adapter.items = deviceList;
        adapter.activity = this;
        deviceAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        devicesRecyclerView.setLayoutManager(layoutManager);
        devicesRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
        // Preloads devices the manager already knows, so the list is not empty while waiting for
        // the next scan event.
        BleServerManager bleServerManager = BleScannerHolder.manager;
        List<BleBaseDevice> devices = bleServerManager.getDevices();
        Logger2.log("BleConnectActivity", "initView: bleBaseDeviceList = " + devices);
        if (devices.size() > 0) {
            deviceList.addAll(devices);
            deviceAdapter.notifyDataSetChanged();
        }

        devicesRecyclerView.setOnScrollListener(new ScrollListener(new MagicStickReadyCallback(this, 12)));
        findViewById(R.id.btn_ble).setVisibility(View.GONE);
        findViewById(R.id.btn_ble).setOnClickListener(new ClickActionListener(1));
        //取消链接

        findViewById(R.id.btn_unconnet_ble).setOnClickListener(new l_2(this, 13));

        helpText.setOnClickListener(this);

        bluetoothStateText.setOnClickListener(this);
        goCameraText.setOnClickListener(this);

        // START_SCAN is shown before any permission check, so a panel is visible even while
        // permission is still being requested; it also arms the 6000 ms 4006 message.
        refreshViewUIState(ShowViewType.START_SCAN);
        PermissionManager permissionManager = PermissionManager.getInstance();
        permissionManager.getClass();
        PhoneState phoneState = Controller.getInstance().phoneState;
        Objects.toString(phoneState);
        permissionManager = PermissionManager.getInstance();
        permissionManager.getClass();
        // With permissions granted, a phone target of ON starts scanning, OFF posts 4009, and any
        // other value posts 4007; the overlay is hidden in all three cases.
        if (PermissionManager.isBluetoothAndLocationGranted()) {
            if (Controller.getInstance().target == PhoneState.ON) {
                bleScanOperation();
                overlayView.setVisibility(View.GONE);
            } else if (Controller.getInstance().target == PhoneState.OFF) {
                handler.removeMessages(4009);
                handler.sendEmptyMessage(4009);
                overlayView.setVisibility(View.GONE);
            } else {
                handler.removeMessages(4007);
                handler.sendEmptyMessage(4007);
                overlayView.setVisibility(View.GONE);
            }
        }
        Logger2.log("BleConnectActivity", "initView: X");
        permissionManager = PermissionManager.getInstance();
        permissionManager.getClass();
        // Scanning starts here only when both permissions are held; otherwise the connection
        // permission request is made instead.
        if (PermissionManager.isBluetoothAndLocationGranted()) {
            bleServerManager.startScanning();
            return;
        }
        permissionManager = PermissionManager.getInstance();
        permissionManager.requestConnectionPermission(this, new MultiCallbackAdapter(this, 0));
    }

    /**
     * Enables auto-reconnect, then either scans or, while a connection is in progress, only
     * refreshes if already connected; a pending 4005 is always dropped at the end.
     */
    public final void bleScanOperation() {
        Logger2.log("BleConnectActivity", "bleScanOperation: E isOperationBleConnecting = " + this.isOperationBleConnecting);
        BleServerManager bleServerManager = BleScannerHolder.manager;
        bleServerManager.autoReconnect = true;
        boolean isConnecting = this.isOperationBleConnecting;
        if (!isConnecting) {
            // With phone Bluetooth OFF, only a tip is shown and no scan starts.
            if (Controller.getInstance().target == PhoneState.OFF) {
                UiAudioHelper uiAudioHelper = UiAudioHelper.getInstance();
                AppCompatActivity appCompatActivity = currentActivity;
                Resources resources = appCompatActivity.getResources();
                String uiTips = resources.getString(R.string.HH_Ble_Connect_OpenPhoneBT);
                uiAudioHelper.showTips(appCompatActivity, uiTips);
            } else {
                bleServerManager.startScanning();
                handler.removeMessages(4007);
                handler.sendEmptyMessage(4007);
                List<BleBaseDevice> devices = bleServerManager.getDevices();
                // Replaces the whole content with the manager's current devices.
                this.deviceList.clear();
                this.deviceList.addAll(devices);
                List<BleBaseDevice> bleBaseDeviceList = deviceList;
                Logger2.log("BleConnectActivity", "bleScanOperation: mBleBaseDeviceList = " + bleBaseDeviceList);
                showDeviceListUI(bleBaseDeviceList, false);
                int size = bleBaseDeviceList.size();
                Logger2.log("BleConnectActivity", "bleScanOperation: mBleBaseDeviceListSize = " + size);
                // Example: no devices yet, so 4006 is rescheduled for 15000 ms; this replaces an
                // earlier pending 4006, such as the 6000 ms one set by START_SCAN.
                if (size == 0) {
                    handler.removeMessages(4006);
                    handler.sendEmptyMessageDelayed(4006, 15000L);
                }
            }
        } else {
            // During a connection attempt, nothing is rescanned; the refresh runs only once the
            // manager reports a connection.
            if (bleServerManager.isConnected()) {
                scheduleConnectedRefresh();
            }
        }
        handler.removeMessages(4005);
        Logger2.log("BleConnectActivity", "bleScanOperation: X");
    }

    /**
     * Marks a connection in progress, asks the manager to connect and drops queued list updates
     * (4002) so a stale list cannot replace the connecting view. It sends 4010 at once and arms
     * 4001 after 15000 ms; CONNECT_FAIL and CONNECT_SUCCESS remove that 4001.
     */
    public final void connectDevice(BleBaseDevice device) {
        Objects.toString(device);
        // The flag is written under the activity's lock because connectDevice can be reached from
        // the adapter as well as from onClick.
        synchronized (this) {
            this.isOperationBleConnecting = true;
        }

        BleServerManager bleServerManager = BleScannerHolder.manager;
        bleServerManager.connect(device);
        handler.removeMessages(4002);
        handler.removeMessages(4010);
        handler.sendEmptyMessage(4010);
        shouldUpdateList = false;
        handler.sendEmptyMessageDelayed(4001, 15000L);
    }

    /**
     * Clears every pending message and callback on the handler, including timeouts such as 4001
     * and 4006, then runs BleDeviceRefreshTask after 500 ms.
     */
    public final void scheduleConnectedRefresh() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new BleDeviceRefreshTask(this, 1), 500L);
    }

    /**
     * Stops the ripple and hides the six main panels, resets the state text and clears
     * shouldUpdateList before the chosen state shows its own views. connectingLayout is not hidden
     * here, only in DATA_SHOW_HAS_DATA and PHONE_NOT_ENABLE.
     */
    public final void refreshViewUIState(ShowViewType showViewType) {
        Logger2.log("BleConnectActivity", "refreshViewUIState: E showViewType = " + showViewType);
        rippleImageView.stopAnimation();
        currentViewType = showViewType;
        devicesLayout.setVisibility(View.GONE);
        startScanLayout.setVisibility(View.GONE);
        phoneBleNotEnabledLayout.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.GONE);
        connectSuccessLayout.setVisibility(View.GONE);
        operationLayout.setVisibility(View.GONE);
        AppCompatActivity activity = currentActivity;
        Resources resources = activity.getResources();
        String string = resources.getString(R.string.HH_Ble_Connect_Reconnecting);
        bluetoothStateText.setText(string);
        shouldUpdateList = false;
        if (showViewType == ShowViewType.CONNECT_FAIL) {
            handler.removeMessages(4006);
            notDataTipText.setVisibility(View.GONE);
            AppCompatActivity appCompatActivity = currentActivity;
            Resources resources1 = appCompatActivity.getResources();
            String reconnectText = resources1.getString(R.string.HH_Ble_Connect_Reconnecting);
            bluetoothStateText.setText(reconnectText);
            bluetoothStateText.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.VISIBLE);
            goCameraText.setVisibility(View.GONE);
            helpText.setVisibility(View.VISIBLE);
            connectFailLayout.setVisibility(View.VISIBLE);
            // The only place that ends a connection attempt, which lets showDeviceListUI accept
            // lists again.
            isOperationBleConnecting = false;
            handler.removeMessages(4001);
        } else if (showViewType == ShowViewType.CONNECT_SUCCESS) {
            handler.removeMessages(4006);
            notDataTipText.setVisibility(View.GONE);
            connectSuccessLayout.setVisibility(View.VISIBLE);
            handler.removeMessages(4001);
        } else if (showViewType == ShowViewType.DATA_SHOW_CONNING) {
            handler.removeMessages(4006);
            notDataTipText.setVisibility(View.GONE);
            bluetoothStateText.setVisibility(View.GONE);
            devicesLayout.setVisibility(View.VISIBLE);
            connectingLayout.setVisibility(View.VISIBLE);
            devicesRecyclerView.setVisibility(View.GONE);
            BleServerManager bleServerManager = BleScannerHolder.manager;
            BleBaseDevice connectingBaseDevice = bleServerManager.connectingDevice;
            // If the manager has no connecting device, the name from the previous attempt stays on
            // screen.
            if (connectingBaseDevice != null) {
                bleNameText.setText(connectingBaseDevice.getBleName());
            }
            AppCompatActivity appCompatActivity = currentActivity;
            Resources resources1 = appCompatActivity.getResources();
            String connecting = resources1.getString(R.string.HH_Ble_Connect_Connecting);
            connectDeviceText.setText(connecting);
            connectingAnimation.start();
        } else if (showViewType == ShowViewType.DATA_SHOW_HAS_DATA) {
            handler.removeMessages(4006);
            notDataTipText.setVisibility(View.GONE);
            // Re-enables list updates so later scan results can refresh the visible list.
            shouldUpdateList = true;
            operationLayout.setVisibility(View.VISIBLE);
            bluetoothStateText.setVisibility(View.GONE);
            devicesLayout.setVisibility(View.VISIBLE);
            goCameraText.setVisibility(View.GONE);
            helpText.setVisibility(View.VISIBLE);
            connectingLayout.setVisibility(View.GONE);
            devicesRecyclerView.setVisibility(View.VISIBLE);
            String btDes = currentActivity.getResources().getString(R.string.HH_Ble_Connect_BTDes);
            connectDeviceText.setText(btDes);
            connectDeviceText.setVisibility(View.VISIBLE);
            try {
                connectingAnimation.stop();
            } catch (Exception e) {
                PlatformAdapter.getInstance();
                e.toString();
            }

        } else if (showViewType == ShowViewType.PHONE_NOT_ENABLE) {
            handler.removeMessages(4006);
            notDataTipText.setVisibility(View.GONE);
            connectingLayout.setVisibility(View.GONE);
            // In this state the button text asks for permission, and onClick sends a tap on it to
            // the system Bluetooth settings.
            bluetoothStateText.setText(currentActivity.getResources().getString(R.string.HH_Authority_Agree));
            bluetoothStateText.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.VISIBLE);
            goCameraText.setVisibility(View.GONE);
            helpText.setVisibility(View.GONE);
            phoneBleNotEnabledLayout.setVisibility(View.VISIBLE);
            try {
                connectingAnimation.stop();
            } catch (Exception e) {
            }

        } else if (showViewType == ShowViewType.START_SCAN) {
            shouldUpdateList = true;
            startScanLayout.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.VISIBLE);
            bluetoothStateText.setVisibility(View.GONE);
            goCameraText.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.VISIBLE);
            RippleImageView rippleImageView = this.rippleImageView;
            Logger2.log("RippleImageView", "startWaveAnimation: isStartWaveAnimation = " + rippleImageView.running);
            // Starts the ripple sequence by hand: the first ripple animates now, and the ripple's
            // handler gets messages 1 and 2 after one and two spacing intervals (spacing s gives s
            // and 2s). The running flag stops a second START_SCAN from restarting it.
            if (!rippleImageView.running) {
                rippleImageView.rippleViews[0].startAnimation(rippleImageView.animationSets[0]);
                long j = rippleImageView.show_spacing_time;
                Handler handler = rippleImageView.handler;
                handler.sendEmptyMessageDelayed(1, j);
                handler.sendEmptyMessageDelayed(2, rippleImageView.show_spacing_time * 2);
                rippleImageView.running = true;
            }
            Logger2.log("BleConnectActivity", "refreshViewUIState: has no data tip? " + (!handler.hasMessages(4006)));
            // Arms 4006 only when none is pending, so repeated START_SCAN refreshes do not push
            // the timeout further out.
            if (!handler.hasMessages(4006)) {
                handler.sendEmptyMessageDelayed(4006, 6000L);
            }

        }
        Logger2.log("BleConnectActivity", "refreshViewUIState: X");
    }

    // Posts the device list to the handler for display; list events are slightly delayed
    public final void showDeviceListUI(List<BleBaseDevice> datas, boolean isBackgroundEvent) {

        // Dropping pending 4002 and 4005 first leaves only the newest list queued. Lists are
        // ignored during a connection attempt, when shouldUpdateList is false, or when the phone
        // target is not ON.
        handler.removeMessages(4002);
        handler.removeMessages(4005);
        if (this.isOperationBleConnecting) {
            return;
        } else {
            ShowViewType showViewType = this.currentViewType;
            Objects.toString(showViewType);
            int size = datas.size();
            if (!shouldUpdateList || Controller.getInstance().target != PhoneState.ON) {
                return;
            }
            Message message = handler.obtainMessage();
            message.obj = datas;
            message.what = 4002;

            Handler msgHandler = this.handler;
            long delay = 0;
            // Example: a background event with an empty list waits 30 ms, one with devices 50 ms,
            // and a foreground call 0 ms.
            if (isBackgroundEvent) {
                if (datas.size() == 0) {
                    delay = 30;
                } else {
                    delay = 50;
                }
            }
            msgHandler.sendMessageDelayed(message, delay);
        }
    }

    @Override
    public final void onActivityResult(int p1, int p2, Intent data) {
        super.onActivityResult(p1, p2, data);
        PermissionHelper instancePermissions;
        if (p1 == 1025) {
            instancePermissions = PermissionHelper.getInstance();
            AppCompatActivity appCompatActivity = currentActivity;
            List<PermissionsBeanItem> permissions = instancePermissions.getPermissionsFor(appCompatActivity, "BleConnectActivity").getPermissionItems();
            int scanGranted = 0;
            int locationGranted = 0;
            for (int i = 0; i < permissions.size(); i++) {
                PermissionsBeanItem item = permissions.get(i);
                if (item.isGranted()) {
                    Log.i("BleConnectActivity", "granted " + permissions.get(i).getFunctionName());
                    if (item.getFunctionName().contains("FN_BLE_SCAN")) {
                        scanGranted = 1;
                    }
                    if (item.getFunctionName().contains("FN_BLE_LOCATION")) {
                        locationGranted = 1;
                    }
                }
            }
            if (scanGranted != 0 && locationGranted != 0) {
                if (Controller.getInstance().target == PhoneState.ON) {
                    bleScanOperation();
                    overlayView.setVisibility(View.GONE);
                } else {
                    handler.removeMessages(4009);
                    handler.sendEmptyMessage(4009);
                    overlayView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_go_camera) {
            PermissionManager permissionManager = PermissionManager.getInstance();
            permissionManager.getClass();
            PermissionManager.gotoCameraActivity(this);
        } else if (view.getId() == R.id.tv_help) {
            AppManager appManager = AppManager.getInstance();
            Intent intent = new Intent(this, GoproBleConnectionHelpActivity.class);
            appManager.getClass();
            // CLEAR_TOP means that an existing help activity in the task is brought forward, and
            // the activities above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_bluetooth_operation_state) {
            PlatformAdapter.getInstance();
            Objects.toString(currentViewType);
            if (currentViewType == ShowViewType.PHONE_NOT_ENABLE) {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
            } else {
                if (currentViewType == ShowViewType.CONNECT_FAIL) {
                    BleServerManager instance1 = BleScannerHolder.manager;
                    connectDevice(instance1.getCurrentDevice());
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The timer is created before super.onCreate so that it exists before onResume, which
        // schedules nothing while timer is null.
        timer = new Timer();
        super.onCreate(savedInstanceState);
        setStatusBarColorCompat(currentActivity.getResources().getColor(R.color.white));
    }

    @Override
    public final void onDestroy() {
        // Undoes what the screen started: the timer is cancelled and nulled, scanning is stopped,
        // auto-reconnect is switched off, and every handler message is removed so none runs
        // against destroyed views.
        super.onDestroy();
        Timer timerScan = timer;
        if (timerScan != null) {
            timerScan.cancel();
            timer = null;
        }
        BleServerManager bleServerManager = BleScannerHolder.manager;
        bleServerManager.stopScanBle(5000L);
        bleServerManager.autoReconnect = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onGetMessage(List<BleBaseDevice> deviceList) {
        Objects.toString(deviceList);
        this.deviceList.clear();
        this.deviceList.addAll(deviceList);
        if (currentViewType == ShowViewType.DATA_SHOW_HAS_DATA || currentViewType == ShowViewType.START_SCAN || currentViewType == ShowViewType.NULL) {
            shouldUpdateList = true;
            showDeviceListUI(deviceList, true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        TimerTask task = this.timerTask;
        if (task != null) {
            task.cancel();
            this.timerTask = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.timer == null) {
            return;
        }
        if (this.timerTask != null) {
            return;
        }

        BleScanTimerTask bleScanTimerTask = new BleScanTimerTask(this);
        this.timerTask = bleScanTimerTask;
        this.timer.schedule(bleScanTimerTask, 500, 1000);
    }

    @Override
    public final void onGetMessage(PhoneState phoneState) {
        Logger2.log("BleConnectActivity", "onGetMessage: phoneState = " + phoneState);
        if (phoneState == PhoneState.OFF) {
            handler.removeMessages(4009);
            handler.sendEmptyMessage(4009);
        } else {
            handler.removeMessages(4007);
            handler.sendEmptyMessage(4007);
        }
    }

    @Override
    public final void onGetMessage(BleConnectStatus bleConnectStatus) {
        super.onGetMessage(bleConnectStatus);
        Objects.toString(bleConnectStatus);
        if (isOperationBleConnecting) {
            handler.removeMessages(4002);
            handler.removeMessages(4005);
            if (bleConnectStatus == BleConnectStatus.BLE_CONNECTED) {
                handler.removeMessages(4004);
                handler.sendEmptyMessage(4004);
            } else if (bleConnectStatus == BleConnectStatus.CONNECT_FAIL) {
                handler.removeMessages(4012);
                handler.sendEmptyMessage(4012);
            }
        } else if (bleConnectStatus == BleConnectStatus.BLE_CONNECTED) {
            scheduleConnectedRefresh();
        }
    }

    public enum ShowViewType {
        CONNECT_FAIL,
        CONNECT_SUCCESS,
        DATA_SHOW_CONNING,
        DATA_SHOW_HAS_DATA,
        PHONE_NOT_ENABLE,
        START_SCAN,
        NULL
    }
}

package androidx.appcompat.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import bluetooth.BleHub;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.Controller;
import app.bluetooth2.GimbalState;
import bt.BtConnectionManager;
import com.velronor.moudle.video.player.JCVideoPlayerStandard;
import com.velronor.moudle.video.player.R;
import com.velronor.remote.remoteactivity.BaseBleBatActivity;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.service.UpVersionService;
import com.calvetec.service.BleScanService;
import com.calvetec.service.BleSocketService;
import com.xiaomi.mipush.sdk.NotificationClickedActivity;

import app.ble.connect.ListenerRegistry;
import app.logging.DiagLogger;
import org.greenrobot.eventbus.EventBus;
import ota.util.AddressUtil;
import ota.util.OtaLog;

import java.util.Objects;

public final class x_2 extends BroadcastReceiver {
    /**
     * Target of the broadcast; its runtime type has to match what the branch for l casts it to.
     */
    public final Object I;
    /**
     * Kind selector for onReceive; any value without its own case falls through to the installer
     * branch.
     */
    public final int l;

    public x_2(Object target, int type) {
        this.l = type;
        this.I = target;
    }
    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        switch (this.l)
        {
            case 0: case 6: case 9:
                // Library receivers (see x_2LibraryKinds): appcompat and media3 register their own; the app builds none.
                throw new IllegalStateException("x_2 kind " + this.l);
            case 1:{
                int rawlevel = paramIntent.getIntExtra("level", -1);
                int scale = paramIntent.getIntExtra("scale", -1);
                // Float division keeps fractions, so level 45 with scale 50 gives 4500/50 = 90.0.
                float battery = (float) (rawlevel * 100) / scale;
                ((BaseBleBatActivity) this.I).onBatteryLevelChanged(battery);
                break;}
            case 2: {
                // 监听蓝牙开关状态变化
                String str;
                // ACTION_STATE_CHANGED
                if (paramIntent != null && !TextUtils.isEmpty(str = paramIntent.getAction())) {
                    String action = str;

                    // The new state is read from the adapter, not from the intent extra, and
                    // nothing is done without an adapter.
                    if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        BluetoothAdapter adapter = ((ListenerRegistry) this.I).bluetoothAdapter;
                        if (adapter != null) {
                            int bluetoothState = adapter.getState();
                            OtaLog.info(((ListenerRegistry) this.I).tag, "recv action : ACTION_STATE_CHANGED, state : " + bluetoothState);
                            // Transitional states such as turning on or off match neither test and
                            // notify no one.
                            if (BluetoothAdapter.STATE_OFF == bluetoothState) {
                                ((ListenerRegistry) this.I).notifyStateChanged(false, ((ListenerRegistry) this.I).listeners);

                            } else {
                                if (BluetoothAdapter.STATE_ON == bluetoothState) {
                                    ((ListenerRegistry) this.I).notifyStateChanged(true, ((ListenerRegistry) this.I).listeners);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                BleScanService bleScanService = (BleScanService) this.I;
                String action = paramIntent.getAction();
                if (action != null){

                // The device and current device are read once here and shared by every action
                // branch below.
                BluetoothDevice bluetoothDevice = (BluetoothDevice) paramIntent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BleServerManager scannerHolder = BleHub.scannerHolder;
                BleBaseDevice currentDevice = scannerHolder.getCurrentDevice();
                action = paramIntent.getAction();
                if (action != null) {
                    switch (action) {
                        case BluetoothDevice.ACTION_ACL_DISCONNECTED: {

                            Objects.toString(paramIntent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                            // Only a disconnect of the device that currently matches the holder's
                            // device by address changes state; other devices are ignored.
                            if (bluetoothDevice != null && currentDevice.getBluetoothDevice() != null)
                                if (bluetoothDevice.getName() != null && bluetoothDevice.getAddress()
                                        .equals(currentDevice.getBluetoothDevice()
                                                .getAddress())) {
                                    try {
                                        // The entry is dropped from the map before the device list
                                        // is posted, so subscribers receive the list without it.
                                        bleScanService.deviceMap.remove(bluetoothDevice.getAddress());
                                        scannerHolder.disconnect();
                                        EventBus.getDefault().post(BleConnectStatus.BLE_DISCONNECT);
                                        scannerHolder.setConnectStatus(BleConnectStatus.BLE_DISCONNECT);
                                        EventBus.getDefault().post(bleScanService.getDeviceList());
                                        // This break leaves the action switch, so the outer break
                                        // is reached only when the guard fails or the try throws.
                                        break;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            break;}

                        case BluetoothDevice.ACTION_ACL_CONNECTED: {

                            Objects.toString(paramIntent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                            if (bluetoothDevice != null) {
                                if (bluetoothDevice.getName() != null && bluetoothDevice.getAddress() != null)
                                    try {

                                        bluetoothDevice.getName();
                                        // When the connected address equals the current device's
                                        // address, it is updated twice with the fixed value -40,
                                        // first with the flag true and then via the holder's own
                                        // BluetoothDevice with false, and the branch ends there.
                                        if (currentDevice.getBluetoothDevice() != null && bluetoothDevice.getAddress().equals(currentDevice.getBluetoothDevice().getAddress())) {
                                            bleScanService.updateDevice(-40, bluetoothDevice, true);
                                            if (bluetoothDevice.getAddress().equals(currentDevice.getBluetoothDevice().getAddress())) {
                                                bleScanService.updateDevice(-40, currentDevice.getBluetoothDevice(), false);
                                            }

                                            break;
                                        }

                                        // 连接的是支持的设备时更新设备信息
                                        if (GimbalState.isSupportedDevice(bluetoothDevice.getName()))
                                            bleScanService.updateDevice(-40, bluetoothDevice, true);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                break;
                            }
                            break;}

                        case BluetoothAdapter.ACTION_STATE_CHANGED: {

                            // A missing extra defaults to 0, which matches neither case below, so
                            // such a broadcast changes nothing.
                            int state = paramIntent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                            switch (state) {
                                case BluetoothAdapter.STATE_ON: // 蓝牙已经打开，则重新进行自动扫描
                                    Controller.getInstance().setPhoneState(PhoneState.ON);
                                    // With the adapter back on, scanning restarts, and subscribers
                                    // hear PhoneState.ON afterwards.
                                    bleScanService.startScan();

                                    EventBus.getDefault().post(PhoneState.ON);
                                    break;
                                case BluetoothAdapter.STATE_OFF:
                                    // On power-off the connection is dropped first, then the
                                    // cached devices are cleared and the now-empty list is posted,
                                    // and scanning is stopped with no delay.
                                    scannerHolder.disconnect();
                                    Controller.getInstance().setPhoneState(PhoneState.OFF);
                                    EventBus.getDefault().post(PhoneState.OFF);
                                    bleScanService.deviceMap.clear();
                                    EventBus.getDefault().post(new ConnectHitInfo(false, 0L));
                                    // Both the current device and the holder itself are marked
                                    // disconnected, so later readers of either see the same
                                    // status.
                                    scannerHolder.getCurrentDevice().setConnectStatus(BleConnectStatus.BLE_DISCONNECT);
                                    EventBus.getDefault().post(bleScanService.getDeviceList());
                                    bleScanService.stopScanAfter(0L);
                                    scannerHolder.setConnectStatus(BleConnectStatus.BLE_DISCONNECT);

                                    break;

                            }
                            break;

                        }
                    }
                }
            }
                break;
            }

            case 4: {
                // Only devices with a name that passes the supported-device check get through, so
                // broadcasts about other devices are ignored.
                BluetoothDevice bluetoothDevice = (BluetoothDevice) paramIntent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bluetoothDevice != null
                        && bluetoothDevice.getName() != null
                        && GimbalState.isSupportedDevice(bluetoothDevice.getName())) {
                    String action = paramIntent.getAction();
                    // 处理绑定事件广播
                    switch (action) {
                        case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                            BluetoothDevice bluetoothDevice2 = (BluetoothDevice) paramIntent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // 配对中不做处理
                            if (bluetoothDevice2.getBondState() != BluetoothDevice.BOND_BONDING) {
                                int bondState = bluetoothDevice2.getBondState();
                                BleSocketService service = (BleSocketService) this.I;
                                // 绑定成功
                                if (bondState == BluetoothDevice.BOND_BONDED) {
                                    BleHub.scannerHolder.currentDevice = BleSocketService.buildDevice(service, true, bluetoothDevice2);
                                    // Removing pending RETRY_DELAY messages first keeps a single
                                    // retry queued even when several bonded broadcasts arrive
                                    // close together.
                                    service.handler.removeMessages(BleSocketService.RETRY_DELAY);
                                    Message message = service.handler.obtainMessage();
                                    message.obj = bluetoothDevice2.getAddress();
                                    message.what = BleSocketService.RETRY_DELAY;
                                    // The retry carries the device address in obj and is delivered
                                    // 200 ms later on the service's handler.
                                    service.handler.sendMessageDelayed(message, 200L);
                                } else if (bluetoothDevice2.getBondState() == BluetoothDevice.BOND_NONE) {
                                    // 绑定已取消
                                    BleHub.scannerHolder.currentDevice = BleSocketService.buildDevice(service, false, bluetoothDevice2);
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            }

            case 5:
                // The activity is closed as soon as this broadcast arrives.
                DiagLogger.log("clicked activity finish by normal.");
                ((NotificationClickedActivity) this.I).finish();
                break;
            case 7:

                if (paramIntent != null ) {
                    BtConnectionManager manager = (BtConnectionManager) this.I;
                    String action = paramIntent.getAction();
                    if (action != null) switch (action) {
                        case "android.bluetooth.adapter.action.STATE_CHANGED":{
                            // A missing extra yields -1, which falls back to the adapter's current
                            // state when an adapter exists.
                            int state = paramIntent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                            BluetoothAdapter mBtAdapter = manager.btAdapter;
                            if (mBtAdapter != null) {
                                if (state == -1)
                                    state = mBtAdapter.getState();
                            }
                            // Only the final off and on states reach the listener; any other value
                            // is ignored.
                            if (BluetoothAdapter.STATE_OFF == state) {
                                manager.stateListener.onStateChanged(false);
                            } else {
                                if (BluetoothAdapter.STATE_ON == state)
                                    manager.stateListener.onStateChanged(true);
                            }

                            break;}
                        case "android.bluetooth.device.action.ACL_CONNECTED":{

                            BluetoothDevice bluetoothDevice = (BluetoothDevice) paramIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            BtConnectionManager host = BtConnectionManager.instance;
                            OtaLog.info("j", "BaseBtAdapterReceiver: ACTION_ACL_CONNECTED, device : " + AddressUtil.toLogString(bluetoothDevice));
                            // The reconnect check only adds a log line here; no reconnect is
                            // started in this branch.
                            if (manager.shouldReconnect(bluetoothDevice)) {
                                OtaLog.info("j", "reconnectDevice start...1111");
                            }

                            break;}
                        case "android.bluetooth.device.action.ACL_DISCONNECTED":{
                            BluetoothDevice bluetoothDevice = (BluetoothDevice) paramIntent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            BtConnectionManager host = BtConnectionManager.instance;
                            // A disconnect is only logged, with the address formatted by
                            // AddressUtil.
                            OtaLog.info("j", "BaseBtAdapterReceiver: ACTION_ACL_DISCONNECTED, device : " + AddressUtil.toLogString(bluetoothDevice));
                            break;}
                    }
                }
                break;

            case 8:
                // Other actions reaching this kind are ignored and leave the receiver registered.
                if("android.intent.action.BATTERY_CHANGED".equals(paramIntent.getAction()) ) {
                    int rawlevel = paramIntent.getIntExtra("level", 0);
                    int scale = paramIntent.getIntExtra("scale", 100);
                    // Integer division truncates, so level 37 with scale 50 gives 3700/50 = 74,
                    // which falls in the 60 to 79 band and shows jc_battery_level_70.
                    int level =  rawlevel * 100 / scale;
                    // Bands are half-open: 14 gives the lowest image, 15 starts the next band, and
                    // a value above 100 matches no branch and keeps the old background.
                    if (level < 15) {  
                        ((JCVideoPlayerStandard) this.I).batteryLevel.setBackgroundResource(R.drawable.jc_battery_level_10);
                    } else if (level >= 15 && level < 40) {  
                        ((JCVideoPlayerStandard) this.I).batteryLevel.setBackgroundResource(R.drawable.jc_battery_level_30);
                    } else if (level >= 40 && level < 60) { 
                        ((JCVideoPlayerStandard) this.I).batteryLevel.setBackgroundResource(R.drawable.jc_battery_level_50);
                    } else if (level >= 60 && level < 80) {  
                        ((JCVideoPlayerStandard) this.I).batteryLevel.setBackgroundResource(R.drawable.jc_battery_level_70);
                    } else if (level >= 80 && level < 95) { 
                        ((JCVideoPlayerStandard) this.I).batteryLevel.setBackgroundResource(R.drawable.jc_battery_level_90);
                    } else if (level >= 95 && level <= 100) {  
                        ((JCVideoPlayerStandard) this.I).batteryLevel.setBackgroundResource(R.drawable.jc_battery_level_100);
                    }
                    ((JCVideoPlayerStandard) this.I).getContext().unregisterReceiver(((JCVideoPlayerStandard) this.I).batteryReceiver);
                }
                break;
            default:
                UpVersionService service = (UpVersionService) this.I;
                // Without a downloaded file no installer is opened, but the service still stops
                // below.
                if (service.apkFile != null) {
                    // 启动apk安装界面
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because startActivity is called from a receiver context,
                    // not from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri = app.media2.CollectionUtils.uriForFile(paramContext, service.apkFile);
                        // 添加这一句表示允许访问Uri
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // 设置intent的data和Type属性。
                        i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        i.setDataAndType(Uri.fromFile(service.apkFile), "application/vnd.android.package-archive");
                    }

                    paramContext.startActivity(i);
                }
                // The service stops in every case, whether or not the installer was launched.
                service.stopSelf();
                break;
        }

    }

        
    }

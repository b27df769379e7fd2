/*
 * Routes Android Handler messages for many unrelated owners through one class, choosing behaviour
 * by the mode fixed at construction and casting target to the owner type that mode expects.
 * dispatchMessage takes over mode 7 to retry push-token syncs under a lock on
 * TaskDispatcher.class. sendMessageAtTime stamps caller identity into mode 0 messages.
 * handleMessage covers the other modes: BLE scanning, GATT setup, file-transfer timeouts,
 * home-screen connect timers, media playback restarts, download progress, the splash countdown and
 * key-session replies. Most modes pass the message to the base Handler first and then act on
 * msg.what; modes 0, 12, 15 and 16 never make that call.
 */
package app.messages;

import app.ble.search.BleSearchDialog;
import app.ble.search.SearchBleCallback;
import app.ble.uuid.BleUuids;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.bluetooth2.DeviceHelper;
import app.callbacks.TimerHolder;
import app.camera.controller.BleConnectFragment;
import app.core.AppConfig;
import app.dispatch3.HandlerTask;
import app.handler.DispatchAdapter;
import org.greenrobot.eventbus.EventBus;
import app.hybrid.PushMapBuilder;
import app.hybrid.PushSender;
import app.hybrid.TaskDispatcher;
import app.media4.AppManager;
import appcore.MultiTypeListener;
import ble.transfer.BleFileTransfer;
import brica.ui.HomeBricaFragment;
import common.ListenerSet;
import common.ProtocolConstants;
import download.DownloadProgress;
import hex.HexUtils;
import events.ActionCallback;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import player.ConfigManager;
import app.crypto.ProtocolConfig;
import session.KeySession;
import session.SessionEventListener;
import session.SessionManager;
import subtitles.SubtitleDecoderFactory;
import ui.gopro.GoproHomeFragment;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.View;


import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.pro.activity.SplashProActivity;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.BluetoothPairDevice;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.hohempro.activity.BootVideoActivity;
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.baselib.bean.ActStateInfo;
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager;
import com.calvetec.hohempro.view.PermissionManager;
import com.calvetec.service.BleScanService;
import com.calvetec.service.BleSocketService;
import com.xiaomi.mipush.sdk.v_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class MessageHandler extends Handler {

    // Selects which owner type and message set this handler serves.
    public final int mode;
    /**
     * Owner that the current mode acts on. Each case casts it to one fixed type, such as
     * PushSender for mode 7 or BleScanService for mode 1, so an owner of another type fails with
     * ClassCastException once a message reaches the cast. Mode 0 treats null as having no owner.
     */
    public Object target;

    /**
     * Uses the calling thread's looper, as the no-argument Handler constructor does, with mode 0
     * and no target. The first message handleMessage receives therefore clears everything queued.
     */
    public MessageHandler() {
        super();
        this.mode = 0;
    }

    /**
     * General constructor: messages run on the given looper's thread, and the mode picks both the
     * switch branch and the type that target must have.
     */
    public MessageHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs the task at once when the caller is already on this handler's looper thread, keeping it
     * in order with the caller's own work; otherwise it queues the task behind pending messages.
     * In mode 7 a queued runnable reaches dispatchMessage with what 0 and is not run.
     */
    public void runOrPost(Runnable runnable) {
        if (Thread.currentThread() == getLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override // android.os.Handler
    public void dispatchMessage(Message msg) {
        // Only mode 7 is intercepted here, and in that mode nothing reaches handleMessage. Every
        // message other than what 19 ends without any handling.
        switch (this.mode) {
            case 7:
                // What 19 carries the tag key in obj and the sync type in arg1, as an ordinal of
                // v_2.
                if (msg.what == 19) {
                    String key = (String) msg.obj;
                    int type = msg.arg1;
                    // Locking TaskDispatcher.class keeps the tag check, count check, send and
                    // increment together against any other code that locks the same class, so two
                    // retries for one key cannot both pass the limit.
                    synchronized (TaskDispatcher.class) {
                        // A key with no tag is ignored.
                        if (TaskDispatcher.getInstance(((PushSender) this.target).context).containsTag(key)) {
                            // The stored count caps retries. With counts 0 to 9 a send happens and
                            // the count rises, so a key at 9 sends once more and moves to 10. The
                            // next message then finds 10 and removes the tag instead.
                            if (TaskDispatcher.getInstance(((PushSender) this.target).context).getCount(key) < 10) {
                                // The reason defaults to an empty string when there is no data
                                // bundle. It is added to the parameters of every token upload
                                // except the second upload branch.
                                String reason = msg.getData() != null ? msg.getData().getString("third_sync_reason") : "";
                                // A branch sends only when the type matches and the stored extra
                                // for that type still reads "syncing". The enable and disable
                                // branches send with true and no parameters; the upload branches
                                // send with false and a map from PushMapBuilder.
                                if (v_2.DISABLE_PUSH.ordinal() == type && "syncing".equals(TaskDispatcher.getInstance(((PushSender) this.target).context).getExtra(v_2.DISABLE_PUSH))) {
                                    ((PushSender) this.target).send(key, v_2.DISABLE_PUSH, true, null);
                                } else if (v_2.ENABLE_PUSH.ordinal() == type && "syncing".equals(TaskDispatcher.getInstance(((PushSender) this.target).context).getExtra(v_2.ENABLE_PUSH))) {
                                    ((PushSender) this.target).send(key, v_2.ENABLE_PUSH, true, null);
                                } else if (v_2.UPLOAD_HUAWEI_TOKEN.ordinal() == type && "syncing".equals(TaskDispatcher.getInstance(((PushSender) this.target).context).getExtra(v_2.UPLOAD_HUAWEI_TOKEN))) {
                                    HashMap<String, String> params = PushMapBuilder.build(((PushSender) this.target).context, com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_HUAWEI);
                                    params.put("third_sync_reason", reason);
                                    ((PushSender) this.target).send(key, v_2.UPLOAD_HUAWEI_TOKEN, false, params);
                                } else if (v_2.UPLOAD_FCM_TOKEN.ordinal() == type && "syncing".equals(TaskDispatcher.getInstance(((PushSender) this.target).context).getExtra(v_2.UPLOAD_FCM_TOKEN))) {
                                    ((PushSender) this.target).send(key, v_2.UPLOAD_FCM_TOKEN, false, PushMapBuilder.build(((PushSender) this.target).context, com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_FCM));
                                } else if (v_2.UPLOAD_COS_TOKEN.ordinal() == type && "syncing".equals(TaskDispatcher.getInstance(((PushSender) this.target).context).getExtra(v_2.UPLOAD_COS_TOKEN))) {
                                    HashMap<String, String> params = PushMapBuilder.build(((PushSender) this.target).context, com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_COS);
                                    params.put("third_sync_reason", reason);
                                    ((PushSender) this.target).send(key, v_2.UPLOAD_COS_TOKEN, false, params);
                                } else if (v_2.UPLOAD_FTOS_TOKEN.ordinal() == type && "syncing".equals(TaskDispatcher.getInstance(((PushSender) this.target).context).getExtra(v_2.UPLOAD_FTOS_TOKEN))) {
                                    HashMap<String, String> params = PushMapBuilder.build(((PushSender) this.target).context, com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_FTOS);
                                    params.put("third_sync_reason", reason);
                                    ((PushSender) this.target).send(key, v_2.UPLOAD_FTOS_TOKEN, false, params);
                                }
                                // The count rises on every message that passes the limit check,
                                // even when no branch matched, so unmatched types also use up
                                // attempts.
                                TaskDispatcher.getInstance(((PushSender) this.target).context).incrementCount(key);
                                return;
                            }
                            // Limit reached: removing the tag turns any later what 19 for this key
                            // into a no-op.
                            TaskDispatcher.getInstance(((PushSender) this.target).context).removeTag(key);
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                super.dispatchMessage(msg);
                return;
        }
    }

    /**
     * Mode 11 always runs on the main looper, so progress updates can touch the template
     * activity's views.
     */
    public MessageHandler(MultiTypeListener multiTypeListener) {
        super(Looper.getMainLooper());
        this.mode = 11;
        this.target = multiTypeListener;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (this.mode) {
            case 0: {
                // Mode 0 was the media browser service's request handler. The androidx.media
                // MediaBrowserServiceCompat answers those requests through its own handler, so this
                // one only drops pending work when no service is bound and logs the rest.
                if (this.target == null) {
                    removeCallbacksAndMessages(null);
                    return;
                }
                // The log reports arg1 as the client version.
                Log.w("MBServiceCompat", "Unhandled message: " + msg + "\n  Service version: 2\n  Client version: " + msg.arg1);
                return;
            }
            case 1: {
                super.handleMessage(msg);
                int what = msg.what;
                int scanState = BleScanService.scanState;
                // What 100 reads text from obj and returns before the owner cast, so it needs no
                // BleScanService target.
                if (what == 100) {
                    String text = (String) msg.obj;
                    return;
                }
                BleScanService bleScanService = (BleScanService) this.target;
                // 104 and 105 start and stop scanning. 102 sends the acknowledgement command
                // through the shared server manager. 103 closes a scan round.
                if (what == 104) {
                    bleScanService.startScan();
                } else if (what == 105) {
                    bleScanService.stopScan();
                } else if (what == 102) {
                    BleScannerHolder.instance.sendMessage(ProtocolConfig.commands.ackCommand);
                    Controller.getInstance();
                } else if (what == 103) {
                    BleSessionState.getInstance();
                    // The hit event is posted before the map is cleared, so it reflects this
                    // round: an empty map posts (false, 0) and any found device posts (true, 50).
                    if (bleScanService.deviceMap.size() == 0) {
                        EventBus.getDefault().post(new ConnectHitInfo(false, 0L));
                    } else {
                        EventBus.getDefault().post(new ConnectHitInfo(true, 50L));
                    }
                    bleScanService.deviceMap.clear();
                    bleScanService.resetScanResults();
                    // After the reset, the paired devices are put back first, each with its stored
                    // index and the flag true, so the next round starts from them.
                    for (int index = 0; index < bleScanService.pairedDevices.size(); index++) {
                        BluetoothPairDevice bluetoothPairDevice = (BluetoothPairDevice) bleScanService.pairedDevices.get(index);
                        bleScanService.addDevice(bluetoothPairDevice.getIndex(), bluetoothPairDevice.getDevice(), true);
                    }
                    BleServerManager bleServerManager = BleScannerHolder.instance;
                    BleBaseDevice currentDevice = bleServerManager.getCurrentDevice();
                    // A connected device that has both a Bluetooth device and a non-empty name is
                    // relabelled from its current BLE name, using getModelName for the product
                    // name. It is then stored under its address, unless an entry for that address
                    // is already in the map, in which case that entry stays.
                    if (bleServerManager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                        if (currentDevice.getBluetoothDevice() != null && !TextUtils.isEmpty(currentDevice.getDeviceName())) {
                            String name = currentDevice.getBluetoothDevice().getName();
                            SubtitleDecoderFactory.getInstance();
                            String productName = SubtitleDecoderFactory.getModelName(name);
                            String bleName = currentDevice.getBluetoothDevice().getName();
                            currentDevice.setProductName(productName);
                            currentDevice.setBleName(bleName);
                            HashMap<String, BleBaseDevice> deviceMap = bleScanService.deviceMap;
                            if (!deviceMap.containsKey(currentDevice.getBluetoothDevice().getAddress())) {
                                deviceMap.put(currentDevice.getBluetoothDevice().getAddress(), currentDevice);
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                super.handleMessage(msg);
                int what = msg.what;
                BleSocketService bleSocketService = (BleSocketService) this.target;
                // Both retry codes call connect again with the stored service and the String
                // carried in obj.
                if (what == BleSocketService.RETRY_DELAY) {
                    Controller.getInstance();
                    bleSocketService.connect(bleSocketService.service, (String) msg.obj);
                } else if (what == BleSocketService.RETRY_LIMIT) {
                    Controller.getInstance();
                    bleSocketService.connect(bleSocketService.service, (String) msg.obj);
                } else if (what == 10000) {
                    // What 10000 rebuilds the link to the GATT service. It looks up the service,
                    // takes the write and notify characteristics, turns on notifications and
                    // requests MTU 137, and only then marks the connection as connected.
                    try {
                        // Any exception in these steps, including one from a null bluetoothGatt,
                        // is caught and printed. Steps that already ran stay in effect, and the
                        // status is not changed.
                        BluetoothGattService gattService = bleSocketService.bluetoothGatt.getService(BleUuids.SERVICE_UUID);
                        if (gattService == null) {
                            Log.w("BleSocketService", "onRestartBluetoothGattService: get gatt services null!!!");
                            return;
                        }
                        PlatformAdapter.getInstance();
                        gattService.getUuid().toString();
                        bleSocketService.txCharacteristic = gattService.getCharacteristic(BleUuids.WRITE_CHARACTERISTIC_UUID);
                        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(BleUuids.NOTIFY_CHARACTERISTIC_UUID);
                        bleSocketService.rxCharacteristic = characteristic;
                        // Both characteristics must exist. If either is missing the branch returns
                        // before notifications are enabled or the status changes, while the
                        // characteristics that were found stay in the service fields.
                        if (bleSocketService.txCharacteristic == null) {
                            return;
                        }
                        if (characteristic == null) {
                            PlatformAdapter.getInstance();
                            return;
                        }
                        PlatformAdapter.getInstance();
                        bleSocketService.txCharacteristic.getUuid().toString();
                        // The gimbal notifies on txCharacteristic (ffe2), as in GattCallback.
                        bleSocketService.bluetoothGatt.setCharacteristicNotification(bleSocketService.txCharacteristic, true);
                        // Writing ENABLE_NOTIFICATION_VALUE to this descriptor is what makes the
                        // remote side send notifications; setCharacteristicNotification on its own
                        // only routes them locally.
                        BluetoothGattDescriptor cccd = bleSocketService.txCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (cccd != null) {
                            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            bleSocketService.bluetoothGatt.writeDescriptor(cccd);
                        }
                        List<BluetoothGattDescriptor> descriptors = bleSocketService.txCharacteristic.getDescriptors();
                        PlatformAdapter.getInstance();
                        descriptors.size();
                        // The descriptor write and the MTU request are asynchronous, and the
                        // connected status is posted without waiting for their callbacks.
                        bleSocketService.bluetoothGatt.requestMtu(137);
                        BleServerManager bleServerManager = BleScannerHolder.instance;
                        // The server manager gets a new BleBaseDevice for the connected device
                        // before the status is set. The same status object is then posted on
                        // EventBus.
                        bleServerManager.prepareModel(new BleBaseDevice(bleSocketService.bluetoothGatt.getDevice()));
                        BleConnectStatus status = BleConnectStatus.BLE_CONNECTED;
                        bleServerManager.setConnectStatus(status);
                        EventBus.getDefault().post(status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other what is a write: obj must hold the byte[] to send, or the cast
                    // throws.
                    bleSocketService.writeData((byte[]) msg.obj);
                }
                return;
            }
            case 3: {
                super.handleMessage(msg);
                int what = msg.what;
                HomeBricaFragment homeBricaFragment = (HomeBricaFragment) this.target;
                // The delayed-connect tick sets mAcceptMessage to true unless three things all
                // hold: the boot video preference is on, HomeActivity is on top, and the stored
                // page index is 0. Otherwise the flag is left as it was. Example: preference on,
                // HomeActivity on top, stored index -1 because none was saved, gives true, since
                // -1 is not 0.
                if (what == homeBricaFragment.msgDelayConnect) {
                    Activity topActivity = AppManager.getInstance().getTopActivity();
                    int pageIndex = PreferencesUtils.getIntPref(homeBricaFragment.context, -1, "HOME_PAGE_ITEM_INDEX");
                    if (!PreferencesUtils.getBooleanPref(homeBricaFragment.context, "IS_BOOT_VIDEO", false)) {
                        homeBricaFragment.mAcceptMessage = true;
                    } else if (topActivity == null || pageIndex != 0 || !topActivity.getClass().getSimpleName().equals("HomeActivity")) {
                        homeBricaFragment.mAcceptMessage = true;
                    }
                } else if (what == homeBricaFragment.msgTimeout) {
                    EventBus.getDefault().post(new ActStateInfo());
                } else if (what != homeBricaFragment.msgStopConnect && (what == homeBricaFragment.msgReconnect && homeBricaFragment.ready)) {
                    homeBricaFragment.updateConnectText(1);
                    PermissionManager.requestCameraPermission(homeBricaFragment.context, new HandlerTask(this, 8));
                }
                return;
            }
            case 4: {
                super.handleMessage(msg);
                int what = msg.what;
                BleServerManager bleServerManager = (BleServerManager) this.target;
                if (what == 100654) {
                    Controller.getInstance().isFirstLaunch = true;
                    // Gimbal info is read only when the session's connecting flag is set and a device is
                    // connected. The first-launch flag is set either way.
                    if (BleSessionState.getInstance().connecting && bleServerManager.isConnected()) {
                        DeviceHelper.getInstance().startReadGimbalInfo();
                    }
                } else if (what == 100655) {
                    bleServerManager.stopScanningNow();
                }
                return;
            }
            case 5: {
                super.handleMessage(msg);
                int what = msg.what;
                DeviceHelper deviceHelper = (DeviceHelper) this.target;
                // 1066 and 1067 both restart the read timer, and 1067 logs a timeout first. 1061
                // tells the shared server manager's protocol state that the link is connected.
                if (1066 == what) {
                    DeviceHelper.restartReadTimer(deviceHelper);
                } else if (what == 1067) {
                    Log.w("ReadDevicesManager", "handleMessage: read device time out");
                    DeviceHelper.restartReadTimer(deviceHelper);
                } else if (1061 == what) {
                    BleScannerHolder.instance.protocolState.notifyConnected(true);
                }
                return;
            }
            case 6: {
                super.handleMessage(msg);
                // 10000233 is the receive-code timeout; obj holds the step number that timed out.
                if (msg.what == 10000233) {
                    BleFileTransfer bleFileTransfer = (BleFileTransfer) this.target;
                    Log.w(bleFileTransfer.tag, "handleMessage: receive code timeout, " + bleFileTransfer.index);
                    // When the link is down, the item ends as failed through the callback, if one
                    // is set, with no retry.
                    if (!BleScannerHolder.instance.isConnected()) {
                        DispatchAdapter dispatchAdapter = bleFileTransfer.callback;
                        if (dispatchAdapter != null) {
                            dispatchAdapter.onItemFinished(bleFileTransfer, false);
                        }
                    } else {
                        int step = (Integer) msg.obj;
                        // index counts consecutive timeouts of one step, and a new step resets it
                        // to 0. Example: step 5 times out 21 times in a row. index runs 0 to 19
                        // with a resend each time, giving 20 resends, and the 21st timeout gives
                        // index 20 and aborts.
                        if (step == bleFileTransfer.lastStep) {
                            bleFileTransfer.index++;
                        } else {
                            bleFileTransfer.lastStep = step;
                            bleFileTransfer.index = 0;
                        }
                        if (bleFileTransfer.index < 20) {
                            bleFileTransfer.sendChunk((Integer) msg.obj);
                        } else {
                            Log.w(bleFileTransfer.tag, "handleMessage: max count of timeout, exit");
                            BleSessionState bleSessionState = BleSessionState.getInstance();
                            Log.e(bleSessionState.tag, " -----> set bleUpdate false");
                            BleSessionState.getInstance();
                            Controller.getInstance();
                            Controller.getInstance();
                            // If an upgrade timer holder is attached, its GimbalUpgradeManager
                            // receives what 900 on its dialog handler.
                            TimerHolder timerHolder = bleFileTransfer.listener2;
                            if (timerHolder != null) {
                                GimbalUpgradeManager gimbalUpgradeManager = (GimbalUpgradeManager) timerHolder.owner;
                                Message cancelMessage = gimbalUpgradeManager.dialogHolder.obtainMessage();
                                cancelMessage.what = 900;
                                gimbalUpgradeManager.dialogHolder.sendMessage(cancelMessage);
                                Log.i("timerTaskLog", "cancelTimerTask : ");
                            }
                            // Abort order: the abort command goes out first, then the session key
                            // bytes, and last the transfer's own handler drops its pending what
                            // 100 messages.
                            bleFileTransfer.sendBytes(ProtocolConfig.commands.abortCommand);
                            Controller.getInstance();
                            BleSessionState.getInstance();
                            bleFileTransfer.sendBytes(ProtocolConfig.sessionKey());
                            // The session key must be at least 8 bytes long, since the loop reads
                            // indexes 0 to 7.
                            byte[] sessionKey = ProtocolConfig.sessionKey();
                            // Hex-encodes the first 8 key bytes; the result is not used.
                            char[] hexChars = new char[16];
                            int charIndex = 0;
                            for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
                                byte value = sessionKey[byteIndex];
                                int nextIndex = charIndex + 1;
                                char[] hexDigits = HexUtils.HEX_DIGITS;
                                // Each byte becomes two digits, high nibble then low; for example
                                // 0x3C gives '3' then 'C'. The byte is sign-extended before the
                                // unsigned shift, so the & 0xf mask is what keeps negative bytes
                                // in the range 0 to 15.
                                hexChars[charIndex] = hexDigits[value >>> 4 & 0xf];
                                charIndex += 2;
                                hexChars[nextIndex] = hexDigits[value & 0xf];
                            }
                            new String(hexChars).toUpperCase(Locale.ENGLISH);
                            bleFileTransfer.handler.removeMessages(100);
                        }
                    }
                }
                return;
            }
            case 8: {
                super.handleMessage(msg);
                int what = msg.what;
                GoproHomeFragment goproHomeFragment = (GoproHomeFragment) this.target;
                // Mirrors the delayed-connect logic of mode 3: shouldAutoConnect is set to true
                // unless the boot video preference is on, HomeActivity is on top and the stored
                // page index is 0.
                if (what == goproHomeFragment.msgDelayConnect) {
                    Activity topActivity = AppManager.getInstance().getTopActivity();
                    int pageIndex = PreferencesUtils.getIntPref(goproHomeFragment.context, -1, "HOME_PAGE_ITEM_INDEX");
                    if (!PreferencesUtils.getBooleanPref(goproHomeFragment.context, "IS_BOOT_VIDEO", false)) {
                        goproHomeFragment.shouldAutoConnect = true;
                    } else if (topActivity == null || pageIndex != 0 || !topActivity.getClass().getSimpleName().equals("HomeActivity")) {
                        goproHomeFragment.shouldAutoConnect = true;
                    }
                } else if (what == goproHomeFragment.msgTimeout) {
                    EventBus.getDefault().post(new ActStateInfo());
                } else if (what != goproHomeFragment.msgStopDelay && (what == goproHomeFragment.msgHeartbeat && goproHomeFragment.isFirstRun)) {
                    goproHomeFragment.updatePageState(1);
                    PermissionManager.requestCameraPermission(goproHomeFragment.context, new HandlerTask(this, 14));
                }
                return;
            }
            case 9: {
                super.handleMessage(msg);
                if (msg.what == 137) {
                    BleSearchDialog bleSearchDialog = (BleSearchDialog) this.target;
                    // Only a dialog that is still showing is dismissed and reports onCancel, so a
                    // timeout after the dialog has closed does nothing.
                    if (bleSearchDialog.isShowing()) {
                        bleSearchDialog.dismiss();
                        SearchBleCallback searchBleCallback = bleSearchDialog.callback;
                        if (searchBleCallback != null) {
                            searchBleCallback.onCancel();
                        }
                    }
                }
                return;
            }
            case 10: {
                super.handleMessage(msg);
                int what = msg.what;
                ConfigManager configManager = (ConfigManager) this.target;
                // Only what 0, which rebuilds the player, and what 2, which releases it, take any
                // action; other values are ignored after the base call.
                if (what != 0) {
                    if (what == 2) {
                        configManager.player.release();
                    }
                    return;
                }
                try {
                    // Position and duration are reset and the old player is released before a new
                    // instance replaces it in the field.
                    configManager.position = 0;
                    configManager.duration = 0;
                    configManager.player.release();
                    configManager.player = new MediaPlayer();
                    configManager.player.setAudioStreamType(3);
                    // setDataSource(String, Map) is looked up by reflection and called with a null
                    // header map. If the lookup or the call throws, the catch below reports the
                    // error.
                    MediaPlayer.class.getDeclaredMethod("setDataSource", String.class, Map.class).invoke(configManager.player, ConfigManager.SOURCE_URL, null);
                    configManager.player.setLooping(false);
                    configManager.player.setOnPreparedListener(configManager);
                    configManager.player.setOnCompletionListener(configManager);
                    configManager.player.setOnBufferingUpdateListener(configManager);
                    configManager.player.setScreenOnWhilePlaying(true);
                    configManager.player.setOnSeekCompleteListener(configManager);
                    configManager.player.setOnErrorListener(configManager);
                    configManager.player.setOnInfoListener(configManager);
                    configManager.player.setOnVideoSizeChangedListener(configManager);
                    // prepareAsync returns at once, and the owner learns that the player is ready
                    // through the listeners registered above.
                    configManager.player.prepareAsync();
                    Surface surface = new Surface(ConfigManager.SURFACE_TEXTURE);
                    configManager.player.setSurface(surface);
                    surface.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during the rebuild reports MEDIA_ERROR_UNKNOWN with extra 0 to
                    // the owner's own error handler, passing whichever player the field holds at
                    // that moment.
                    configManager.onError(configManager.player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
                return;
            }
            case 11: {
                // Only what 1 is handled here; other values go to the base Handler.
                if (msg.what != 1) {
                    super.handleMessage(msg);
                    return;
                }
                MultiTypeListener multiTypeListener = (MultiTypeListener) this.target;
                if (multiTypeListener == null) {
                    return;
                }
                DownloadProgress downloadProgress = (DownloadProgress) msg.obj;
                ActivityChooseTemplate template = (ActivityChooseTemplate) multiTypeListener.value;
                // Progress is shown only while the selected template is also the one downloading.
                if (template.getSelectedIndex() == template.getDownloadingIndex()) {
                    // The percentage is current bytes over total bytes times 100, truncated: 512
                    // of 2048 bytes gives 25. A total of 0 makes the float division non-finite,
                    // and the cast turns NaN into 0 and infinity into Integer.MAX_VALUE.
                    template.updateProgress((int) (downloadProgress.currentBytes * 1.0f / downloadProgress.totalBytes * 100.0f), true);
                }
                return;
            }
            case 12: {
                int what = msg.what;
                // There is no base call in this mode. 10022 asks the shared server manager to
                // reconnect unless it is already connected.
                if (what == 10022) {
                    BleServerManager bleServerManager = BleScannerHolder.instance;
                    if (bleServerManager.connectStatus != BleConnectStatus.BLE_CONNECTED) {
                        bleServerManager.reconnect();
                    }
                } else if (what == 10021) {
                    BaseHomeActivity baseHomeActivity = (BaseHomeActivity) this.target;
                    // From API 29 on, the boot video activity starts without a permission check.
                    // Below that, both the read and write external storage permissions must be
                    // granted, or nothing happens.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Intent intent = new Intent();
                        // dialogAllowed is passed as the isPortraitScreen extra.
                        intent.putExtra("isPortraitScreen", baseHomeActivity.dialogAllowed);
                        intent.setClass(baseHomeActivity.currentActivity, BootVideoActivity.class);
                        androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, baseHomeActivity.currentActivity, intent);
                        return;
                    }
                    PackageManager packageManager = baseHomeActivity.currentActivity.getPackageManager();
                    boolean canWrite = packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", baseHomeActivity.currentActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    boolean canRead = packageManager.checkPermission("android.permission.READ_EXTERNAL_STORAGE", baseHomeActivity.currentActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    if (!canWrite || !canRead) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("isPortraitScreen", baseHomeActivity.dialogAllowed);
                    intent.setClass(baseHomeActivity.currentActivity, BootVideoActivity.class);
                    androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, baseHomeActivity.currentActivity, intent);
                }
                return;
            }
            case 13: {
                super.handleMessage(msg);
                int what = msg.what;
                BleConnectFragment bleConnectFragment = (BleConnectFragment) this.target;
                // ActStateInfo is posted only for msgTimeout, and not at all when msgTimeout
                // equals msgRetry.
                if (what != bleConnectFragment.msgRetry && what == bleConnectFragment.msgTimeout) {
                    EventBus.getDefault().post(new ActStateInfo());
                }
                return;
            }
            case 14: {
                super.handleMessage(msg);
                // obj holds the remaining count as an Integer, and a null obj fails on unboxing.
                // Example: 3, 2 and 1 are shown in countdownLabel, and 0 opens the home activity.
                int countdown = (Integer) msg.obj;
                SplashProActivity splashProActivity = (SplashProActivity) this.target;
                if (countdown == 0) {
                    Intent intent = new Intent();
                    intent.setClass(splashProActivity.selfRef, HomeProActivity.class);
                    AppManager.getInstance();
                    Context context = splashProActivity.selfRef;
                    // The splash activity finishes right after starting the home activity, so
                    // pressing back does not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    splashProActivity.finish();
                    return;
                }
                splashProActivity.countdownLabel.setVisibility(View.VISIBLE);
                splashProActivity.countdownLabel.setText(String.valueOf(countdown));
                return;
            }
            case 15: {
                // obj is a Pair of the original request and its response; a response that is an
                // Exception marks a failed request.
                Pair pair = (Pair) msg.obj;
                Object request = pair.first;
                Object response = pair.second;
                int what = msg.what;
                // What 0 is the handshake reply.
                if (what == 0) {
                    KeySession keySession = (KeySession) this.target;
                    // A reply whose request is not the session's current pendingHandshake is stale
                    // and is ignored. A reply is also ignored when the state is not 2 and the
                    // session is inactive.
                    if (request != keySession.pendingHandshake) {
                        return;
                    }
                    if (keySession.state != 2 && !keySession.isActive()) {
                        return;
                    }
                    // The pending handshake is cleared before the response is examined, so a reply
                    // is used up even when it fails.
                    keySession.pendingHandshake = null;
                    AppConfig appConfig = keySession.appConfig;
                    if (response instanceof Exception) {
                        // A failed request is reported with false, and a response the codec
                        // rejects is reported with true.
                        appConfig.reportError((Exception) response, false);
                        return;
                    }
                    try {
                        keySession.codec.handleResponse((byte[]) response);
                    } catch (Exception e) {
                        appConfig.reportError(e, true);
                        return;
                    }
                    appConfig.pendingCallback = null;
                    HashSet pendingSet = (HashSet) appConfig.pendingSet;
                    // The pending set is copied and cleared before the loop, so finish calls that
                    // change the set do not disturb the loop. Sessions that are not ready are
                    // dropped from the set without being finished.
                    ImmutableList pendingSessions = ImmutableList.copyOf(pendingSet);
                    pendingSet.clear();
                    UnmodifiableListIterator iterator = pendingSessions.listIterator(0);
                    while (iterator.hasNext()) {
                        KeySession pendingSession = (KeySession) iterator.next();
                        if (pendingSession.isReady()) {
                            pendingSession.finish(true);
                        }
                    }
                } else if (what == 1) {
                    KeySession keySession = (KeySession) this.target;
                    if (request != keySession.pendingRequest || !keySession.isActive()) {
                        return;
                    }
                    keySession.pendingRequest = null;
                    if (response instanceof Exception) {
                        keySession.onError((Exception) response, false);
                        return;
                    }
                    try {
                        byte[] responseBytes = (byte[]) response;
                        byte[] transformed = keySession.codec.transform(keySession.key, responseBytes);
                        // iv is replaced only when an iv already exists and the transform returned
                        // non-empty bytes; otherwise iv keeps its value.
                        if (keySession.iv != null && transformed != null && transformed.length != 0) {
                            keySession.iv = transformed;
                        }
                        // State 4 is set before the listeners run, and mode 16 requires this state
                        // before it finishes a session.
                        keySession.state = 4;
                        new ActionCallback(18);
                        ListenerSet listenerHub = keySession.listenerHub;
                        Set listeners;
                        // Only the reference to the listener set is read under the lock; the loop
                        // over it runs outside the lock.
                        synchronized (listenerHub.lock) {
                            listeners = listenerHub.listeners;
                        }
                        for (SessionEventListener listener : (Set<SessionEventListener>) listeners) {
                            listener.onKeysLoaded();
                        }
                    } catch (Exception e) {
                        // Any failure from the transform or from a listener is reported through
                        // onError with true.
                        keySession.onError(e, true);
                    }
                }
                return;
            }
            case 16: {
                // obj holds a key, and a null key is ignored.
                byte[] sessionKey = (byte[]) msg.obj;
                if (sessionKey != null) {
                    Iterator iterator = ((SessionManager) this.target).responders.iterator();
                    KeySession keySession;
                    // Sessions are walked in iterator order and each one is refreshed, up to the
                    // first whose key has the same bytes. Arrays.equals compares contents, not
                    // identity. With no match, the loop returns after refreshing every session.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        keySession = (KeySession) iterator.next();
                        keySession.refreshState();
                    } while (!Arrays.equals(keySession.key, sessionKey));
                    // Only what 2 finishes the matched session, and only when its keys are loaded
                    // (state 4); finish is then called with false.
                    if (msg.what != 2 || keySession.state != 4) {
                        return;
                    }
                    int expectedAck = ProtocolConstants.expectedAck;
                    keySession.finish(false);
                }
                return;
            }
            default:
                super.handleMessage(msg);
                return;
        }
    }

    @Override // android.os.Handler
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        // sendMessage, sendMessageDelayed and post all pass through here, so in mode 0 every
        // queued message carries the sender's identity.
        switch (this.mode) {
            case 0:
                Bundle data = message.getData();
                // The class loader lets the bundle unparcel media library classes when the message
                // is read later.
                data.setClassLoader(android.support.v4.media.MediaBrowserCompat.class.getClassLoader());
                // Inside a binder call these are the remote caller's ids, and the uid is written
                // on every send.
                data.putInt("data_calling_uid", Binder.getCallingUid());
                int callingPid = Binder.getCallingPid();
                // A positive pid overwrites the entry. Otherwise an existing pid is kept, and -1
                // is written only when no pid is present.
                if (callingPid > 0) {
                    data.putInt("data_calling_pid", callingPid);
                } else if (!data.containsKey("data_calling_pid")) {
                    data.putInt("data_calling_pid", -1);
                }
                return super.sendMessageAtTime(message, uptimeMillis);
            default:
                return super.sendMessageAtTime(message, uptimeMillis);
        }
    }
}

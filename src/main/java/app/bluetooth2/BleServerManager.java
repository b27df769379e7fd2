/*
 * Central Bluetooth LE controller for a gimbal link: it finds supported devices, keeps them keyed
 * by address, connects to one, and moves bytes between that device and the shared GimbalState.
 * Scan results, already linked GATT devices and bonded devices reach devicesByAddress through
 * updateDevice, and each new address posts a fresh list snapshot on EventBus. connect makes a
 * device the connectingDevice under lock. Every send path then queues on that device or writes to
 * it directly. setConnectStatus reacts to each status change by stopping scans and timing handler
 * messages. Most entry points need init first: the context lives only in a weak reference, and
 * each call returns early when it is gone.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.calvetec.bean.BleAcceptState;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.BleMessage;
import com.calvetec.bean.PhoneState;
import com.calvetec.ble.base.BleServerManager$BleScanType;
import com.calvetec.ble.base.VelronorBluetoothReceiver;
import android.app.Application;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import connection.DeviceConnectionManager;
import org.greenrobot.eventbus.EventBus;
import guide.GuideBridge;
import app.camera.Logger2;
import app.messages.MessageHandler;
import app.click.TimerActionTask;
import app.ble.handshake.FirmwareUpgradeManager;
import app.ble.handshake.BleEventHolder;
import bt.BtConnectionManager;
import com.calvetec.hohempro.baselib.utils.DialogHelper;
import helper.Helper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

public final class BleServerManager {
    /**
     * Cached reflective handle on the hidden BluetoothDevice.isConnected method. It is looked up
     * once, on first need, and is static, so every instance shares it.
     */
    public static Method isConnectedMethod;
    /**
     * Repeating task created by stopScanningNow and cancelled by stopScanning; null when none is
     * pending.
     */
    public TimerActionTask scanRestartTask;
    public WeakReference contextRef;
    public FirmwareUpgradeManager transport;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BleBaseDevice currentDevice;
    /**
     * Wall-clock ms of the last scan start or immediate stop; startScanning compares against it to
     * hold back restarts.
     */
    public long lastScanTime = 0L;
    /**
     * True from scanner.startScan until stopScanningNow clears it; both stop methods do nothing
     * while it is false.
     */
    public boolean scanning = false;
    public BleConnectStatus connectStatus = BleConnectStatus.BLE_DISCONNECT;
    /**
     * protocolState, gimbalState, state and controller all hold the same GimbalState singleton,
     * assigned in the constructor.
     */
    public final GimbalState protocolState;
    public final GimbalState gimbalState;
    public final GimbalState state;
    public final GimbalState controller;
    /** The stabilizer model and readings of the handshake. */
    public final SteadyDevice device = new SteadyDevice();
    public final VelronorBluetoothReceiver velronorReceiver;

    /**
     * Bonded supported devices, rebuilt on every ensureAdapter call; startAutoReconnect only
     * reconnects to a device in this set.
     */
    public final ArraySet bondedDeviceSet;
    public final ArraySet pendingDevices;
    /**
     * Known devices keyed by MAC address. Guarded by synchronizing on the map itself, not on lock.
     */
    public final LinkedTreeMap devicesByAddress;
    public boolean listChanged;
    public final Timer timer;
    /**
     * Keeps stopScanningNow from scheduling a second restart task; only stopScanning clears it.
     */
    public boolean scanTaskScheduled;
    /**
     * Guards connectingDevice: connect, disconnect and every send path hold it.
     */
    public final Object lock;
    /**
     * Device a connection was last started for. The send methods write to it, and it stays set
     * until disconnect.
     */
    public BleBaseDevice connectingDevice;
    /**
     * Scratch list, cleared and refilled by each appendConnectedBleDevices call.
     */
    public final ArrayList connectedDevices;
    public final MessageHandler handler;
    public final BleScanCallback scanCallback;
    public final Context appContext;
    public BleAcceptState acceptState;

    public boolean autoReconnect;
    /** The device whose link is up (set by the device once its services are ready). */
    public BleBaseDevice connectedDevice;
    public long scanDelay;
    private boolean searching;
    /** Told when the phone's Bluetooth is switched on or off (set by the home activity). */
    public DialogHelper.StateCallback stateCallback;
    /** Follows the adapter state and the ACL links for the home activity. */
    public final BtConnectionManager stateTracker = new BtConnectionManager();
    /** Added to the state tracker's listeners when set. */
    public BleEventHolder serverListener;
    public Helper helper;

    public BleServerManager() {
        protocolState = GimbalState.getInstance();
        // Frames that the state object builds go out through this manager's normal send queue.
        protocolState.sender = this::sendMessage;
        gimbalState = protocolState;
        state = protocolState;
        controller = protocolState;
        velronorReceiver = new VelronorBluetoothReceiver();
        bondedDeviceSet = new ArraySet();
        pendingDevices = new ArraySet();
        devicesByAddress = new LinkedTreeMap(true);
        listChanged = false;
        timer = new Timer();
        scanTaskScheduled = false;
        lock = new Object();
        connectingDevice = null;
        connectedDevices = new ArrayList();
        // Handler on the main looper; the status and scan methods time messages 100654 and 100655
        // on it.
        handler = new MessageHandler(this, Looper.getMainLooper(), 4);
        scanCallback = new BleScanCallback(this);
        appContext = getContext();
        acceptState = BleAcceptState.DATA_ACCEPT;
        autoReconnect = false;
        BleServerManager$BleScanType scanType = BleServerManager$BleScanType.NORMAL;
    }

    /** The one shared manager (BleScannerHolder.instance). */
    public static BleServerManager getInstance() {
        return BleScannerHolder.instance;
    }

    /**
     * Runtime permission check chosen by platform level. API 31 (S) and up checks the scan and
     * connect permissions plus fine location. Older levels check the legacy Bluetooth, admin and
     * both location permissions. The result comes from GuideBridge.hasPermissions, and a denial is
     * only logged.
     */
    public static boolean hasBluetoothPermission(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[]{
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.ACCESS_FINE_LOCATION"
            };
            GuideBridge.getInstance();
            boolean granted = GuideBridge.hasPermissions(ctx, permissions);
            if (!granted) {
                android.util.Log.w("BleServerManager", "isBluetoothPermission: bt permissions are not granted!");
            }
            return granted;
        }

        String[] permissions = new String[]{
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADMIN",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };
        GuideBridge.getInstance();
        boolean granted = GuideBridge.hasPermissions(ctx, permissions);
        if (!granted) {
            android.util.Log.w("BleServerManager", "isBluetoothPermission: bt permissions are not granted!");
        }
        return granted;
    }

    /**
     * Stops the running scan at once and starts the repeating restart task. It returns without
     * stopping when the context, adapter or LE scanner is missing. When permissions are denied it
     * does nothing and leaves scanning true.
     */
    public final synchronized void stopScanningNow() {
        if (scanning) {
            Context context = getContext();
            if (context == null) {
                android.util.Log.w("BleServerManager", "stopScanningNow: null context!!!");
                return;
            }
            ensureAdapter(context);
            BluetoothAdapter adapter = bluetoothAdapter;
            if (adapter == null) {
                android.util.Log.w("BleServerManager", "stopScanningNow: null adapter!!!");
                return;
            }
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                android.util.Log.w("BleServerManager", "stopScanningNow: null scanner!!!");
                return;
            }
            if (hasBluetoothPermission(context)) {
                scanning = false;
                lastScanTime = System.currentTimeMillis();
                // Schedules at most one task: the first run is immediate, then one every 5000 ms
                // until stopScanning cancels it.
                if (scanRestartTask == null || !scanTaskScheduled) {
                    TimerActionTask task = new TimerActionTask(this, 12);
                    scanRestartTask = task;
                    timer.schedule(task, 0L, 5000L);
                    scanTaskScheduled = true;
                }
                scanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * Checks only what a scan needs: scan and connect on API 31 and up, the two location
     * permissions below it. Returns false with no context.
     */
    public final boolean supportsBluetoothScan() {
        Context context = getContext();
        if (context == null) {
            Logger2.w("BleServerManager", "supportBluetoothScan: null context, return");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
            GuideBridge.getInstance();
            return GuideBridge.hasPermissions(context, permissions);
        }
        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        GuideBridge.getInstance();
        return GuideBridge.hasPermissions(context, permissions);
    }

    /**
     * Seeds the device list with supported devices the phone already has a link to. The GATT list
     * is tried first. Only when it is empty are bonded devices probed one by one through the
     * hidden isConnected call.
     */
    public final synchronized void appendConnectedBleDevices(BluetoothManager manager, BluetoothAdapter adapter) {
        SystemClock.elapsedRealtime();
        connectedDevices.clear();

        try {
            // Profile 7 is BluetoothProfile.GATT. If the call throws, for example on a missing
            // permission, the list stays empty and the bonded probe runs.
            connectedDevices.addAll(manager.getConnectedDevices(7));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (connectedDevices.isEmpty()) {
            Set bondedDevices = adapter.getBondedDevices();
            if (bondedDevices != null) {
                if (!bondedDevices.isEmpty()) {
                    for (Object obj : bondedDevices) {
                        BluetoothDevice device = (BluetoothDevice) obj;
                        if (GimbalState.isSupportedDevice(device.getName())) {
                            // Use reflection to check connection state (hidden API)
                            boolean connected = false;
                            try {
                                // The lookup runs once; later devices reuse the cached Method.
                                if (isConnectedMethod == null) {
                                    isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                                    isConnectedMethod.setAccessible(true);
                                }
                                connected = (Boolean) isConnectedMethod.invoke(device);
                            } catch (Throwable t) {
                                t.getMessage();
                            }
                            if (connected) {
                                connectedDevices.add(device);
                            }
                        }
                    }
                }
            } else {
                Logger2.e("BleServerManager", "appendConnectedBleDevices: error! null device set");
            }
        }

        try {
            for (BluetoothDevice device : (ArrayList<BluetoothDevice>) connectedDevices) {
                if (GimbalState.isSupportedDevice(device.getName())) {
                    // Entries from this path get signal 0 and are flagged paired.
                    updateDevice(0, device, true);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        SystemClock.elapsedRealtime();
    }

    /**
     * Tears the session down under lock: it resets the protocol state, closes the link and drops
     * pending DeviceHelper handler work. It then clears the busy flag and installs a blank current
     * device before the status becomes BLE_DISCONNECT. With no connecting device it still resets
     * the state and the status.
     */
    public final void disconnect() {
        android.util.Log.w("BleServerManager", "disconnect: start -> " + connectingDevice);
        synchronized (lock) {
            Context context = getContext();
            if (context == null) {
                android.util.Log.w("BleServerManager", "connect: null context!!!");
                return;
            }

            protocolState.reset();

            if (connectingDevice != null) {
                connectingDevice.disconnect(context);
                connectingDevice = null;
            }

            ((MessageHandler) DeviceHelper.getInstance().obj1).removeCallbacksAndMessages(null);
            BleSessionState.getInstance().clearBusy();
            BleSessionState.getInstance();
            // A fresh empty device rather than null, so getProductName and getDeviceName keep
            // returning values after a disconnect.
            currentDevice = new BleBaseDevice();
            setConnectStatus(BleConnectStatus.BLE_DISCONNECT);
        }
    }

    /**
     * Snapshot of the known devices in the map's insertion order, taken under the map's lock. The
     * returned list is unmodifiable, so callers can iterate it while scans keep updating the map.
     */
    public final List<BleBaseDevice> getDevices() {
        synchronized (devicesByAddress) {
            return List.copyOf(devicesByAddress.values());
        }
    }

    /**
     * Refills the given set with bonded devices whose names pass GimbalState.isSupportedDevice.
     * With no adapter the set is only emptied. An exception, such as a denied connect permission,
     * keeps whatever was added so far.
     */
    public final synchronized void loadBondedDevices(ArraySet devices) {
        Logger2.i("BleServerManager", "getBondedDevices: devices = " + devices);
        devices.clear();
        if (bluetoothAdapter != null) {
            try {
                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : bondedDevices) {
                    if (GimbalState.isSupportedDevice(device.getName())) {
                        devices.add(device);
                    }
                }
            } catch (Exception e) {
                Logger2.e("BleServerManager", "getBondedDevices: " + e.getMessage());
            }
        }
    }

    /**
     * Null before init, or once the application object behind the weak reference is gone; callers
     * check for this.
     */
    public final Context getContext() {
        if (contextRef != null) {
            Reference ref = contextRef;
            return (Context) ref.get();
        }
        return null;
    }

    public final BleBaseDevice getCurrentDevice() {
        if (currentDevice == null) {
            currentDevice = new BleBaseDevice();
        }
        return currentDevice;
    }

    /**
     * Built lazily once a context exists; returns null while there is none.
     */
    public final synchronized FirmwareUpgradeManager getTransport() {
        if (transport == null && getContext() != null) {
            getContext();
            transport = new FirmwareUpgradeManager();
        }
        return transport;
    }

    /**
     * Maps the current device's Bluetooth name to a product label. A name containing the first
     * marker string gets the first label and any other non-null name gets the second. A null name
     * gives an empty string, and no current device gives UNKNOWN.
     */
    public final String getProductName() {
        if (currentDevice == null) return "UNKNOWN";
        String bleName = currentDevice.getBleName();
        Logger2.i("BleServerManager", "getProductName: bleName = " + bleName);
        String productName;
        if (bleName == null) {
            productName = "";
        } else {
            productName = bleName.contains("GoPro Flui") ? "Fluid Pro AI" : "iSteady M6 SE";
        }
        return productName;
    }

    /**
     * Among known devices with the same product name, picks the one with the highest signal and
     * connects to it. The comparison is strict, so on a tie the given device wins. For signals 40
     * (given), 55 and 50 it picks 55.
     */
    public final BleBaseDevice findStrongestSignal(BleBaseDevice device) {
        Log.i("BleServerManager", "同类产品种寻找最强的信号的蓝牙连接===>");
        Log.i("BleServerManager", "当前名称 ： " + device.getBleName() + " 信号" + device.getSignal());
        BleBaseDevice strongest = device;
        for (BleBaseDevice scanned : getDevices()) {
            if (scanned.getProductName().equals(device.getProductName()) && scanned.getSignal() > strongest.getSignal()) {
                strongest = scanned;
            }
        }
        connect(strongest);
        return strongest;
    }

    /**
     * Must run before the scan and connect methods, which return early without a context. It holds
     * the application only weakly and registers the Bluetooth receiver as exported.
     */
    public final synchronized void init(Application application) {
        contextRef = new WeakReference(application);
        ContextCompat.registerReceiver(application, velronorReceiver, VelronorBluetoothReceiver.intentFilter, ContextCompat.RECEIVER_EXPORTED);
        Logger2.i("BleServerManager", "init: velronorBluetoothReceiver = " + velronorReceiver);
    }

    /**
     * Fetches the system BluetoothManager and adapter once. It then rebuilds bondedDeviceSet on
     * every call, so each scan or reconnect sees the current bonds.
     */
    public final synchronized void ensureAdapter(Context context) {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (bluetoothManager != null && bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        loadBondedDevices(bondedDeviceSet);
    }

    /**
     * Adds or refreshes the entry for a device address with the given signal and paired flag, and
     * stamps its RSSI time. A list snapshot goes out on EventBus only for a new address or when
     * listChanged is set, so repeated results for a known device post nothing. Exceptions, such as
     * a null device, are printed and dropped.
     */
    public final void updateDevice(int signal, BluetoothDevice bluetoothDevice, boolean isPaired) {
        try {
            String address = bluetoothDevice.getAddress();
            synchronized (devicesByAddress) {
                BleBaseDevice device = (BleBaseDevice) devicesByAddress.get(address);
                boolean isNew = device == null;
                if (isNew) {
                    device = BleBaseDevice.fromBluetoothDevice(bluetoothDevice);
                    devicesByAddress.put(address, device);
                }
                if (signal != device.getSignal()) {
                    device.setSignal(signal);
                }
                if (device.isPair() != isPaired) {
                    device.setPair(isPaired);
                }
                device.updateRssiTimestamp();
                if (isNew || listChanged) {
                    listChanged = false;
                    List devices = getDevices();
                    EventBus.getDefault().post(devices);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isConnected() {
        return connectStatus == BleConnectStatus.BLE_CONNECTED;
    }

    /**
     * Incoming bytes go to the protocol parser, except while the accept state is either upgrade
     * state. Frames shorter than 8 bytes are also dropped.
     */
    public final void forwardData(byte[] message) {
        BleAcceptState state = acceptState;
        if (state == BleAcceptState.BLE_UPGRADE) {
            return;
        }
        if (state == BleAcceptState.GIMBAL_UPGRADE) {
            return;
        }
        if (message == null || message.length < 8) {
            return;
        }
        try {
            protocolState.onMessageReceived(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a connection under lock. A second call for the device that is already connecting does
     * nothing; any other connecting device is disconnected first. Before device.connect runs, the
     * scan is stopped, the status set to CONNECTING and the session marked connecting. The
     * device's callbacks go to a DeviceConnectionManager.
     */
    public final void connect(BleBaseDevice device) {
        Objects.toString(device);
        synchronized (lock) {
            Context context = getContext();
            if (context == null) {
                android.util.Log.w("BleServerManager", "connect: null context!!!");
                return;
            }
            if (connectingDevice != null) {
                if (device.equals(connectingDevice)) {
                    android.util.Log.w("BleServerManager", "connect: " + connectingDevice + " connected");
                    return;
                } else {
                    connectingDevice.disconnect(context);
                }
            }
            stopScanning();
            connectingDevice = device;
            setConnectStatus(BleConnectStatus.CONNECTING);
            BleSessionState.getInstance().connecting = true;
            try {
                device.connect(context, new DeviceConnectionManager(this, context));
            } catch (Throwable t) {
                t.printStackTrace();
                // disconnect runs before CONNECT_FAIL is set, so CONNECT_FAIL is the last status.
                // Taking lock again inside disconnect works because synchronized locks are
                // reentrant.
                disconnect();
                setConnectStatus(BleConnectStatus.CONNECT_FAIL);
                EventBus.getDefault().post(BleConnectStatus.CONNECT_FAIL);
            }
        }
    }

    /**
     * Adopts a device as current. Only when its name differs from the one GimbalState holds does
     * it reset that state and write the new name into it and into the stabilizer record. Names
     * with a known profile also get fixed model values. A null device only resets the state.
     */
    public final void prepareModel(BleBaseDevice device) {
        GimbalState state = protocolState;
        if (device != null) {
            currentDevice = device;
            String newName = device.getDeviceName();
            Logger2.i("BleServerManager", "prepareISteadyModel: new device[" + newName + "], current device[" + state.bluetoothName + "]");
            if (!Objects.equals(newName, state.bluetoothName)) {
                state.reset();
                if (GimbalState.findProfileByName(newName) != null) {
                    state.deviceId = (byte) 42;
                    state.productModel = "imt202";
                    state.deviceType = 85;
                }
                state.bluetoothName = newName;
                state.deviceName = newName;
                this.device.setName(newName);
            }
        } else {
            state.reset();
        }
    }

    /**
     * Reports the phone state as ON only when permissions hold and the adapter is enabled; it
     * never reports OFF.
     */
    public final void notifyBluetoothOn() {
        Context context = getContext();
        if (context != null && hasBluetoothPermission(context)) {
            ensureAdapter(getContext());
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                Controller.getInstance().setPhoneState(PhoneState.ON);
            }
        }
    }

    public final void sendMessage(byte[] message) {
        sendBleMessage(message, BleMessage.Type.NORMAL, null);
    }

    /**
     * Queues a message on the connecting device, passing along the device's MTU size, write type
     * and characteristic. With no device the message is logged and dropped.
     */
    public final void sendBleMessage(byte[] message, BleMessage.Type type, UUID characteristicUUID) {
        synchronized (lock) {
            if (connectingDevice != null) {
                Controller instance = Controller.getInstance();
                System.currentTimeMillis();
                instance.getClass();
                connectingDevice.addMessages(message, connectingDevice.getMtuSize(), type, characteristicUUID);
            } else {
                Logger2.i("BleServerManager", "sendBleMessage: null device");
            }
        }
    }

    /**
     * Writes data straight to the device in MTU-sized pieces, bypassing the queue. With MTU 20 and
     * 50 bytes it sends 3 chunks of 20, 20 and 10 bytes, at offsets 0, 20 and 40. Null data or no
     * device sends nothing.
     */
    public final void sendInChunks(byte[] data) {
        synchronized (lock) {
            if (connectingDevice != null && data != null) {
                int mtuSize = connectingDevice.getMtuSize();
                int totalBytes = data.length;
                int numChunks = (int) Math.ceil((float) totalBytes / (float) mtuSize);

                for (int i = 0; i < numChunks; i++) {
                    // totalBytes counts the bytes not yet sent, so the last chunk takes only what
                    // is left.
                    int remaining = totalBytes - mtuSize;
                    int chunkSize = remaining > 0 ? mtuSize : totalBytes;
                    byte[] chunk = new byte[chunkSize];
                    System.arraycopy(data, i * mtuSize, chunk, 0, chunk.length);
                    try {
                        // A failed chunk ends the send, so no later chunk goes out after a gap.
                        if (!connectingDevice.sendRaw(chunk, (UUID) null)) {
                            Logger2.w("BleServerManager", "sendInChunks: chunk " + i + " failed");
                            break;
                        }
                    } catch (Exception e) {
                        Logger2.w("BleServerManager", "sendInChunks: chunk " + i + " failed: " + e.getMessage());
                        break;
                    }
                    totalBytes = remaining;
                }
            }
        }
    }

    /**
     * Stores the status and reacts to it. On BLE_CONNECTED the scan stops unless auto-reconnect is
     * set on the shared instance, and message 100654 is rescheduled 2000 ms out. It is removed
     * first, so only one stays pending. Any other status clears the connecting device's queued
     * messages and drops that pending message.
     */
    public final void setConnectStatus(BleConnectStatus newStatus) {
        connectStatus = newStatus;
        Objects.toString(newStatus);
        Objects.toString(connectStatus);

        Controller controller = Controller.getInstance();
        controller.getClass();
        boolean isReconnecting = BleScannerHolder.instance.autoReconnect;

        if (connectStatus == BleConnectStatus.BLE_CONNECTED) {
            if (!isReconnecting) {
                stopScanBle(0L);
            }
            handler.removeMessages(100654);
            handler.sendEmptyMessageDelayed(100654, 2000L);
        } else {
            if (connectingDevice != null) {
                connectingDevice.removeMessages(null);
            }
            handler.removeMessages(100654);
        }
    }

    /**
     * Reads the adapter's on/off state once and reports it to the Controller. It returns early
     * without a context, permissions or a BluetoothManager.
     */
    public final synchronized void start(Context context) {
        Logger2.i("BleServerManager", "start: context = " + context + ", bindIntent = null");
        if (context == null || !hasBluetoothPermission(context)) {
            return;
        }
        ensureAdapter(context);
        if (bluetoothManager == null) {
            Logger2.w("BleServerManager", "start: null BluetoothManager, return");
            return;
        }
        // Takes the adapter from the manager again, not from the cached field.
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (!hasBluetoothPermission(context)) {
            Logger2.w("BleServerManager", "start: connect permission denied, return");
            return;
        }
        PhoneState state = adapter.isEnabled() ? PhoneState.ON : PhoneState.OFF;
        Controller.getInstance().setPhoneState(state);
    }

    /**
     * Reconnects to the last saved device if it is still bonded.
     */
    public final void startAutoReconnect() {
        Logger2.i("BleServerManager", "startAutoReconnect: E");
        synchronized (lock) {
            if (!isConnected()) {
                Context context = getContext();
                if (context == null) {
                    Logger2.w("BleServerManager", "reconnectLastDevice: context is null, return");
                } else if (!hasBluetoothPermission(context)) {
                    Logger2.w("BleServerManager", "reconnectLastDevice: ble permissions were denied, return");
                } else {
                    // ensureAdapter also rebuilds bondedDeviceSet, which the bond check below
                    // relies on.
                    ensureAdapter(context);
                    if (hasBluetoothPermission(context) && bluetoothManager != null && bluetoothAdapter != null) {
                        appendConnectedBleDevices(bluetoothManager, bluetoothAdapter);
                    }
                    // The last device address is kept in private preferences; an empty value means
                    // there is nothing to reconnect.
                    SharedPreferences prefs = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                    String lastDeviceAddress = prefs.getString("Key.LastDeviceAddress", "");
                    if (!TextUtils.isEmpty(lastDeviceAddress)) {
                        try {
                            // getRemoteDevice throws on a malformed address, and a null adapter or
                            // a null name also throws here. The catch below prints each of these
                            // and ends the attempt.
                            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(lastDeviceAddress);
                            if (device != null) {
                                BleBaseDevice baseDevice = BleBaseDevice.fromBluetoothDevice(device);
                                if (!bondedDeviceSet.contains(device)) {
                                    Logger2.w("BleServerManager", "reconnectLastDevice: don't reconnect unbind device: " + baseDevice.getBleName() + ", return");
                                } else if (baseDevice.getBleName().startsWith("HR")) {
                                    Logger2.w("BleServerManager", "reconnectLastDevice: don't reconnect device: " + baseDevice.getBleName() + " specially, return");
                                } else {
                                    Logger2.d("BleServerManager", "reconnectLastDevice: start to reconnect device: " + baseDevice.getBleName());
                                    connect(baseDevice);
                                }
                            } else {
                                Logger2.d("BleServerManager", "reconnectLastDevice: failed to get reconnecting device");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        Logger2.i("BleServerManager", "startAutoReconnect: X");
    }

    /**
     * Restarts a scan from an empty list. Any running scan is stopped, the map is cleared and
     * refilled with already linked devices, and then the scanner starts with scanCallback. A
     * pending 100655 message is removed first.
     */
    public final synchronized void startScanning() {
        Logger2.d("BleServerManager", "startScanning: E");
        handler.removeMessages(100655);

        Context context = getContext();
        if (context == null) {
            Logger2.w("BleServerManager", "startScanning: null context, return");
            return;
        }

        // Prevent rapid scan restarts
        if (scanning && System.currentTimeMillis() - lastScanTime < 1000L) {
            Logger2.w("BleServerManager", "startScanning: isBleScanning, ts = " + lastScanTime + ", return");
            return;
        }

        ensureAdapter(context);
        if (bluetoothAdapter == null) {
            Logger2.w("BleServerManager", "startScanning: null adapter, return");
            return;
        }

        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            Logger2.w("BleServerManager", "startScanning: null scanner, return");
            return;
        }

        if (hasBluetoothPermission(context)) {
            stopScanningNow();
            synchronized (devicesByAddress) {
                devicesByAddress.clear();
            }
            appendConnectedBleDevices(bluetoothManager, bluetoothAdapter);
            scanning = true;
            lastScanTime = System.currentTimeMillis();
            scanner.startScan(scanCallback);
            // Asks the scanner to deliver any batched results to scanCallback now.
            scanner.flushPendingScanResults(scanCallback);
            Logger2.d("BleServerManager", "startScanning: X");
        } else {
            Logger2.w("BleServerManager", "startScanning: denied scan permission, return");
        }
    }

    /**
     * Stops BLE scanning.
     *
     * @param delayMs not used
     */
    public final void stopScanBle(long delayMs) {
        Logger2.d("BleServerManager", "stopScanBle: ");
        stopScanning();
    }

    /**
     * Does not call the scanner itself. It cancels the restart task and posts message 100655 on
     * the handler 1000 ms later, replacing any pending one. It does nothing unless a scan is
     * running.
     */
    public final void stopScanning() {
        if (scanning) {
            Context context = getContext();
            if (context == null) {
                android.util.Log.w("BleServerManager", "stopScanning: null context!!!");
                return;
            }
            if (scanRestartTask != null) {
                scanRestartTask.cancel();
                scanRestartTask = null;
                scanTaskScheduled = false;
            }
            handler.removeMessages(100655);
            handler.sendEmptyMessageDelayed(100655, 1000L);
        }
    }


    /** The firmware upgrade queue of the connected device. */
    public final FirmwareUpgradeManager getControlThread() {
        return getTransport();
    }

    public final BleConnectStatus getStatus() {
        return connectStatus;
    }

    public final BleBaseDevice connectedDevice() {
        return connectedDevice;
    }

    public final BleBaseDevice getConnectedDevice() {
        return connectedDevice;
    }

    public final BluetoothAdapter getAdapter() {
        return bluetoothAdapter;
    }

    public final String productName() {
        return getProductName();
    }

    /** Name of the current device, or "" without one. */
    public final String getDeviceName() {
        BleBaseDevice device = getCurrentDevice();
        String name = device.getDeviceName();
        return name == null ? "" : name;
    }

    public final void send(byte[] message) {
        sendMessage(message);
    }

    public final void send(byte[] message, BleMessage.Type type, UUID characteristicUUID) {
        sendBleMessage(message, type, characteristicUUID);
    }

    public final void sendCommand(byte[] message) {
        sendMessage(message);
    }

    public final void sendCommand(byte[] message, BleMessage.Type type, UUID characteristicUUID) {
        sendBleMessage(message, type, characteristicUUID);
    }

    public final void write(byte[] message) {
        sendMessage(message);
    }

    /** Writes at once to the connected device, bypassing the send queue. */
    public final boolean sendRaw(byte[] data) {
        synchronized (lock) {
            // Returns false with no device, null data or a thrown exception; otherwise it returns
            // the device's own result.
            if (connectingDevice == null || data == null) {
                return false;
            }
            try {
                return connectingDevice.sendRaw(data, (UUID) null);
            } catch (Exception e) {
                return false;
            }
        }
    }

    /** Sends a work-mode frame that sets the pitch mark. */
    public final void sendPitchMark(byte[] frame) {
        sendMessage(frame);
    }

    /**
     * Once the status is connected, copies the linked device's pair flag into the stabilizer
     * record, or false when no device is linked.
     */
    public final void updateConnectStatus(BleConnectStatus status) {
        setConnectStatus(status);
        if (status == BleConnectStatus.BLE_CONNECTED) {
            device.setPaired(connectedDevice != null && connectedDevice.isPair());
        }
    }

    /** The link of the current device went down: state is dropped and the status reset. */
    public final void onDeviceDisconnected() {
        Logger2.i("BleServerManager", "onDeviceDisconnected: " + currentDevice);
        connectedDevice = null;
        // The protocol state is told about the lost link first; disconnect then resets that state
        // and the status.
        protocolState.notifyConnected(false);
        disconnect();
    }

    public final void disConnect() {
        disconnect();
    }

    public final void startScan() {
        startScanning();
    }

    public final void stopScan() {
        stopScanning();
    }

    /** Starts scanning now, or after the delay (ms). */
    public final void startScan(long delayMs) {
        if (delayMs <= 0) {
            startScanning();
        } else {
            // Runs on the main looper, and a negative delay counts as now. stopScanning does not
            // cancel a delayed start, because it removes only message 100655.
            handler.postDelayed(this::startScanning, delayMs);
        }
    }

    /** While the device list is open, results are shown to the user as they come. */
    public final boolean isSearching() {
        return searching;
    }

    public final void setSearching(boolean searching) {
        this.searching = searching;
    }

    /** Restarts the scan timeout: the scan stops delayMs from now, or the pending stop is dropped for 0. */
    public final void resetTimeout(long delayMs) {
        handler.removeMessages(100655);
        if (delayMs > 0) {
            handler.sendEmptyMessageDelayed(100655, delayMs);
        }
    }

    public final void scanDevices(Context context) {
        if (getContext() == null && context != null) {
            // Stores the application context, and only when none is held, so an activity passed
            // here is not kept alive.
            contextRef = new WeakReference(context.getApplicationContext());
        }
        startScanning();
    }

    public final void reconnect() {
        startAutoReconnect();
    }

    public final boolean isAutoReconnectEnabled() {
        // Answers from the scan permissions, not from the autoReconnect field.
        return supportsBluetoothScan();
    }

    public final void setAutoReconnect(boolean enabled) {
        autoReconnect = enabled;
    }

    /** Delay before the next scan is started, in ms. */
    /** The delay before the next scan or connect step (the scan delay). */
    public final void setDelay(long delayMs) {
        setScanDelay(delayMs);
    }

    public final void setScanDelay(long delayMs) {
        scanDelay = delayMs;
    }
}

package app.ble.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.activity.d_2;
import androidx.collection.e_2;

import java.util.ArrayList;
import java.util.List;

import app.ble.handshake.BleEventHolder;
import app.callback.MultiCallback;
import app.callbacks3.DataCallback;
import app.protocol.command.ResponseCommand;
import gatt.GattConfig;
import ota.util.AddressUtil;
import ota.util.OtaLog;

/**
 * Base of the firmware-upgrade links. A subclass supplies the transport (sendData, the GATT and the
 * device); this class keeps the link state, the timeouts and tells the registered holders about
 * connection changes (status 0 failed, 1 connected, 2 disconnected).
 */
public abstract class BleConnectManager extends ListenerRegistry {
    /** What an OTA connect waits for before it gives up, in ms. */
    public static final long OTA_CONNECT_TIMEOUT = 30000L;
    public static final int MSG_OTA_CONNECT_TIMEOUT = 4664;
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_DISCONNECTED = 2;

    /** The link that was started last. */
    public static BleConnectManager current;
    /** True while an upgrade runs. */
    public static volatile boolean running;
    public static DeviceReconnectWaiter reconnectWaiter;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler;
    public final Notifier notifier = new Notifier();
    public final MultiCallback multiCallback = MultiCallback.getInstance();
    public GattConfig config = new GattConfig();
    public app.ble.config.GattConfig gattConfig = new app.ble.config.GattConfig();
    public String address;
    public long startTime;
    /** Payload bytes per write, from the negotiated MTU. */
    public int mtu = 20;
    public final Handler postHandler = handler;
    public final Handler eventHandler = new Handler(Looper.getMainLooper());

    private BluetoothDevice connectedDevice;
    private BluetoothDevice changingDevice;
    private Object target;
    private float progress;

    /** Queues notices for the listeners and tells whether some are still being delivered. */
    public static final class Notifier {
        private final List<Object> pending = new ArrayList<>();

        public synchronized void send(Object message) {
            pending.add(message);
        }

        public synchronized Object poll() {
            return pending.isEmpty() ? null : pending.remove(0);
        }

        public synchronized boolean isBusy() {
            return !pending.isEmpty();
        }
    }

    public BleConnectManager(Context context) {
        this.context = context;
        this.timeoutHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_OTA_CONNECT_TIMEOUT) {
                OtaLog.logW(tag, "OTA connect timeout");
                notifyError((BluetoothDevice) msg.obj, new e_2(3, 12289, "connect timeout."));
                return true;
            }
            return false;
        });
    }

    // ---- transport, supplied by subclasses ----

    public boolean sendData(byte[] data) {
        return false;
    }

    public BluetoothGatt getBluetoothGatt() {
        return null;
    }

    public BluetoothDevice getBluetoothDevice() {
        return null;
    }

    public BluetoothGatt getGatt() {
        return getBluetoothGatt();
    }

    public BluetoothDevice getDevice() {
        return getBluetoothDevice();
    }

    public void connectBluetoothDevice(BluetoothDevice device) {
    }

    public void disconnectBluetoothDevice(BluetoothDevice device) {
    }

    public void onConnected(BluetoothDevice device) {
    }

    public void onDisconnected(BluetoothDevice device) {
    }

    // ---- link state ----

    public void setCallback(BleEventHolder callback) {
        addListener(callback);
    }

    public boolean isConnected(BluetoothDevice device) {
        return device != null && AddressUtil.isSameDevice(device, connectedDevice);
    }

    /** Connected over BLE: the device is the linked one and a GATT is held for it. */
    public boolean isBleConnected(BluetoothDevice device) {
        return isConnected(device) && getGatt() != null;
    }

    /** Links the device; the OTA connect timeout runs until the link is reported up. */
    public void connect(BluetoothDevice device, int mode) {
        if (device == null) {
            notifyConnection(null, STATUS_FAILED);
            return;
        }
        OtaLog.logI(tag, "connect: " + AddressUtil.describe(device) + ", mode = " + mode);
        address = device.getAddress();
        timeoutHandler.removeMessages(MSG_OTA_CONNECT_TIMEOUT);
        timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(MSG_OTA_CONNECT_TIMEOUT, device),
                OTA_CONNECT_TIMEOUT);
        connectBluetoothDevice(device);
        if (getGatt() != null) {
            onLinkUp(device);
        }
    }

    /** The transport reports the device linked. */
    public void onLinkUp(BluetoothDevice device) {
        timeoutHandler.removeMessages(MSG_OTA_CONNECT_TIMEOUT);
        connectedDevice = device;
        onConnected(device);
        notifyConnection(device, STATUS_CONNECTED);
    }

    /** The transport reports the device gone. */
    public void onLinkDown(BluetoothDevice device) {
        if (isConnected(device)) {
            connectedDevice = null;
        }
        onDisconnected(device);
        notifyConnection(device, STATUS_DISCONNECTED);
    }

    /** Connection state of the transport (BluetoothProfile.STATE_*). */
    public void handleConnectionState(BluetoothDevice device, int state) {
        if (state == android.bluetooth.BluetoothProfile.STATE_CONNECTED) {
            onLinkUp(device);
        } else if (state == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
            onLinkDown(device);
        }
    }

    public void handleValueChanged(BluetoothDevice device, byte[] data) {
        handleData(device, data);
    }

    public void handleBleConnected(BluetoothDevice device) {
        onLinkUp(device);
    }

    /** Data from the device: the listeners are told the device still answers. */
    public void handleData(BluetoothDevice device, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (connectedDevice == null && device != null) {
            onLinkUp(device);
        }
    }

    public void release() {
        timeoutHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        BluetoothDevice device = connectedDevice;
        if (device != null) {
            disconnectBluetoothDevice(device);
            connectedDevice = null;
        }
        listeners.clear();
        if (current == this) {
            current = null;
        }
    }

    private void notifyConnection(BluetoothDevice device, int status) {
        handler.post(new d_2(this, status, 3, device));
    }

    // ---- upgrade run ----

    /** Starts an upgrade run with the given listener. */
    public void start(Object callback) {
        current = this;
        running = true;
        startTime = SystemClock.elapsedRealtime();
        target = callback;
        progress = 0f;
        BluetoothDevice device = getDevice();
        if (device != null && !isConnected(device)) {
            connect(device, gattConfig.mode);
        }
    }

    public Object currentTarget() {
        return target;
    }

    public void setProgress(Object target, float progress) {
        this.target = target;
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    /** Re-reads the link state and tells the listeners. */
    public void refresh() {
        BluetoothDevice device = getDevice();
        if (device != null && isConnected(device)) {
            notifyConnection(device, STATUS_CONNECTED);
        }
    }

    public void resetState() {
        changingDevice = null;
        target = null;
        progress = 0f;
        timeoutHandler.removeMessages(MSG_OTA_CONNECT_TIMEOUT);
    }

    public void notifyStateChanged() {
        notifyStateChanged(isBluetoothEnabled(), listeners);
    }

    /** Moves the device over to the classic (SPP) link for the given communication way. */
    public void startChangeSpp(BluetoothDevice device, int way) {
        OtaLog.logI(tag, "startChangeSpp: " + AddressUtil.describe(device) + ", way = " + way);
        changingDevice = device;
        BluetoothDevice linked = connectedDevice;
        if (linked != null) {
            disconnectBluetoothDevice(linked);
            connectedDevice = null;
        }
        connect(device, way);
    }

    public void finishChange(BluetoothDevice device) {
        OtaLog.logI(tag, "finishChange: " + AddressUtil.describe(device));
        if (changingDevice != null && AddressUtil.isSameDevice(changingDevice, device)) {
            changingDevice = null;
        }
        notifyConnection(device, STATUS_CONNECTED);
    }

    /** No upgrade state is known for the device: the run fails. */
    public void handleMissingState(BluetoothDevice device) {
        notifyError(device, new e_2(3, 12293, "device state is missing."));
    }

    public void notifyError(BluetoothDevice device, e_2 error) {
        OtaLog.logW(tag, "notifyError: " + AddressUtil.describe(device) + ", " + error);
        timeoutHandler.removeMessages(MSG_OTA_CONNECT_TIMEOUT);
        notifier.send(error);
        running = false;
        notifyConnection(device, STATUS_FAILED);
    }

    /** Connects again to the device (the last linked one when null) and reports to the listener. */
    public void reconnect(BluetoothDevice device, ResponseCommand command, int mode, DataCallback listener) {
        BluetoothDevice dev = device != null ? device : getDevice();
        if (dev == null) {
            if (listener != null) {
                listener.onData(new e_2(3, 12290, "no device to reconnect."));
            }
            return;
        }
        connect(dev, mode);
        if (listener != null && command != null && isConnected(dev)) {
            listener.onItem(command);
        }
    }

    /** A scan result of the upgrade scan: the device being waited for is connected again. */
    public static void handleScanResult(BleConnectManager manager, BluetoothDevice device, int rssi, byte[] scanRecord,
                                        boolean connectable) {
        if (manager == null || device == null || !connectable) {
            return;
        }
        String wanted = manager.address;
        if (wanted != null && wanted.equals(device.getAddress()) && !manager.isConnected(device)) {
            OtaLog.logI(manager.tag, "handleScanResult: found " + AddressUtil.describe(device) + ", rssi = " + rssi);
            manager.connect(device, manager.gattConfig.mode);
        }
    }
}

package app.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Timer;

import app.click.TimerActionTask;
import ota.util.OtaLog;

/**
 * Reconnects to the last connected BLE device: a timer runs the reconnect task (TimerActionTask kind 15) until the
 * device is connected again or the timeout (message 37974) ends it.
 */
public final class DeviceReConnectManager {
    public static final int MSG_RECONNECT_TIMEOUT = 37974;
    private static final String TAG = "DeviceReConnectManager";

    public final ConnectHelper connectHelper;
    public final Handler handler;
    public long leftTimeoutTime;
    private ReconnectDevice reconnectDevice;
    private Timer timer;
    private long startTime;
    private long timeout;

    public DeviceReConnectManager(Context context) {
        this.connectHelper = new ConnectHelper(context);
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_RECONNECT_TIMEOUT) {
                    OtaLog.info(TAG, "reconnect timeout");
                    stopReconnectTask();
                }
            }
        };
    }

    /** Starts reconnecting to the given device for at most timeoutMs milliseconds, trying every periodMs. */
    public synchronized void startReconnectTask(String address, int deviceType, long timeoutMs, long periodMs) {
        stopReconnectTask();
        reconnectDevice = new ReconnectDevice(address, deviceType);
        timeout = timeoutMs;
        startTime = SystemClock.elapsedRealtime();
        leftTimeoutTime = timeoutMs;
        timer = new Timer();
        timer.schedule(new TimerActionTask(this, 15), 0L, periodMs);
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_RECONNECT_TIMEOUT, timeoutMs);
    }

    public synchronized ReconnectDevice getReconnectDevice() {
        return reconnectDevice;
    }

    public boolean isDevConnected() {
        BluetoothGatt gatt = connectHelper.gatt;
        return gatt != null && connectHelper.connected;
    }

    public synchronized boolean isReConnectDevice(BluetoothDevice device) {
        return device != null && reconnectDevice != null && device.getAddress().equals(reconnectDevice.address);
    }

    /** Tries once more right away; the time left for the timeout is updated. */
    public synchronized void retry() {
        leftTimeoutTime = Math.max(0L, timeout - (SystemClock.elapsedRealtime() - startTime));
        if (reconnectDevice != null && timer != null) {
            timer.schedule(new TimerActionTask(this, 15), 0L);
        }
    }

    public synchronized void stopReconnectTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        leftTimeoutTime = 0L;
        reconnectDevice = null;
        connectHelper.stopScan();
    }

    /** The device to reconnect to: its address and type (0 BLE, else classic). */
    public static final class ReconnectDevice {
        public final String address;
        public final int deviceType;

        public ReconnectDevice(String address, int deviceType) {
            this.address = address;
            this.deviceType = deviceType;
        }

        @Override
        public String toString() {
            return "ReconnectDevice{address=" + address + ", deviceType=" + deviceType + "}";
        }
    }

    /** Scans for the device (BLE scan or classic discovery) and opens the GATT connection. */
    public static final class ConnectHelper {
        public final String tag = "ConnectHelper";
        public final Context context;
        public BluetoothAdapter bluetoothAdapter;
        public BluetoothLeScanner leScanner;
        public int scanType;
        public boolean isScanning;
        public long scanTimeout = 16000L;
        public final ArrayList<BluetoothDevice> scanResults = new ArrayList<>();
        public final Handler scanHandler = new Handler(Looper.getMainLooper());
        public BroadcastReceiver discoveryReceiver;
        public BluetoothGatt gatt;
        public volatile boolean connected;

        public final Runnable scanTimeoutRunnable = this::stopScan;

        public final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                addResult(result.getDevice());
            }
        };

        public final BluetoothAdapter.LeScanCallback leScanCallback = (device, rssi, scanRecord) -> addResult(device);

        private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                connected = newState == BluetoothProfile.STATE_CONNECTED;
                OtaLog.info(tag, "onConnectionStateChange status=" + status + ", newState=" + newState);
            }
        };

        public ConnectHelper(Context context) {
            this.context = context.getApplicationContext();
            BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            this.bluetoothAdapter = manager == null ? null : manager.getAdapter();
            this.leScanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        }

        private void addResult(BluetoothDevice device) {
            if (device != null && !scanResults.contains(device)) {
                scanResults.add(device);
            }
        }

        public void notifyScanState(boolean ble, boolean scanning) {
            isScanning = scanning;
            OtaLog.info(tag, "scan state: " + (ble ? "ble" : "classic") + ", scanning=" + scanning);
        }

        public void stopDiscovery() {
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        }

        public void stopScan() {
            scanHandler.removeCallbacks(scanTimeoutRunnable);
            if (isScanning) {
                if (scanType == 0) {
                    if (leScanner != null) {
                        leScanner.stopScan(scanCallback);
                    } else if (bluetoothAdapter != null) {
                        bluetoothAdapter.stopLeScan(leScanCallback);
                    }
                } else {
                    stopDiscovery();
                }
                notifyScanState(scanType == 0, false);
            }
        }

        public void connectDevice(BluetoothDevice device) {
            stopScan();
            if (gatt != null) {
                gatt.close();
            }
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }
    }
}

/*
 * Runs Bluetooth LE discovery and posts the found devices over EventBus. onCreate resolves the
 * adapter, stores whether Bluetooth is on in the Controller and registers a receiver for adapter
 * and ACL broadcasts. startScan passes a chain of guards, clears deviceMap, rebuilds the list of
 * bonded, connected gimbals and starts the scanner. Devices enter deviceMap only through
 * updateDevice, and each update posts the whole list. Scans end in stopScan, either directly or
 * through a delayed message 105 from stopScanAfter.
 */
package com.calvetec.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.x_2;

import ble.LeScanCallback;
import ble.LocalBinder;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.bluetooth2.GimbalState;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BluetoothPairDevice;
import com.calvetec.bean.PhoneState;

import androidx.core.content.ContextCompat;

import guide.GuideBridge;

import java.util.Objects;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import logging.PreferencesUtils;

import app.messages.MessageHandler;

import subtitles.SubtitleDecoderFactory;

public class BleScanService extends Service {

    public final String TAG = "BleScanService";

    public static final int DEFAULT_VALUE = 0;

    public BleScanService serviceContext;
    public BluetoothAdapter bluetoothAdapter = null;
    public BluetoothManager bluetoothManager = null;
    public BluetoothLeScanner bleScanner = null;
    /**
     * Set true only when startScan actually starts the scanner. It is cleared by stopScanAfter and
     * resetScanResults but not by stopScan itself.
     */
    public boolean scanning = false;
    /** The scan state of the running service: 1 while a scan runs, 0 once it is stopped. */
    public static int scanState = 0;

    /**
     * startScan and stopScan share this callback. BluetoothLeScanner.stopScan only ends a scan
     * that was started with the same callback object.
     */
    public final LeScanCallback scanCallback = new LeScanCallback(this);

    /**
     * pairedDevices below is this same list object, so clearing or adding here changes both names.
     */
    public final ArrayList connectedDevices = new ArrayList<>();
    /** The bonded gimbals the system reports connected; they are listed even when they do not advertise. */
    public final ArrayList pairedDevices = connectedDevices;

    public final LocalBinder binder = new LocalBinder();

    public long scanDelay = DEFAULT_VALUE;

    /**
     * Runs on the main looper. stopScanAfter posts code 105 here, and startScan, stopScan and
     * stopScanAfter cancel pending codes 105 or 103.
     */
    public volatile MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 1);

    /**
     * Rebuilds connectedDevices from the bonded set. A device is kept only if it has a name,
     * GimbalState accepts that name, and the hidden BluetoothDevice.isConnected method, called by
     * reflection, returns true. The list is cleared first, so if reflection throws part-way it
     * keeps only the devices added before the failure.
     */
    public final void collectConnectedDevices() {

        if (bluetoothAdapter != null) {
            connectedDevices.clear();
            try {
                Method getConnectionState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
                Set devices = bluetoothAdapter.getBondedDevices();
                Iterator iterator = devices.iterator();
                while (iterator.hasNext()) {
                    BluetoothDevice device = (BluetoothDevice) iterator.next();
                    if (device != null && device.getName() != null) {
                        if (GimbalState.isSupportedDevice(device.getName())) {
                            Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected");
                            getConnectionState.setAccessible(true);
                            if ((boolean) isConnected.invoke(device)) {
                                String deviceName = device.getName().toString();
                                connectedDevices.add(new BluetoothPairDevice(device));
                            }
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }

        Objects.toString(connectedDevices);
    }

    public final void stopScanAfter(long pauseWait) {
        // Stops scanning now, or after the given delay via the handler.
        if (bluetoothAdapter == null || bluetoothManager == null) {
            return;
        }
        // Removing any pending 105 first keeps at most one delayed stop queued. For example,
        // stopScanAfter(3000) followed by stopScanAfter(500) leaves only the 500 ms message.
        handler.removeMessages(105);
        // Cleared at once even when the stop itself is delayed, so startScan's already-scanning
        // guard no longer blocks during the delay.
        scanning = false;
        if (pauseWait > 0) {
            handler.sendEmptyMessageDelayed(105, pauseWait);
        } else {
            stopScan();
        }
    }

    /**
     * The scanner is stopped only when the adapter is enabled and startScan has fetched a scanner.
     * The session ready flag, scanState and pending 103 messages are reset in every case,
     * including when Bluetooth is off.
     */
    public final void stopScan() {
        if (this.bluetoothAdapter != null && this.bluetoothManager != null) {
            if (this.bluetoothAdapter.isEnabled()) {
                if (this.scanCallback != null) {
                    if (this.bleScanner != null) {
                        bleScanner.stopScan(this.scanCallback);
                    }
                }
            }
        }
        BleSessionState.getInstance().ready = false;
        BleSessionState.getInstance().getClass();
        scanState = 0;

        handler.removeMessages(103);
    }

    /**
     * Inserts or refreshes a device keyed by MAC address, then posts a new list of every known
     * device. A device already in the map keeps its BluetoothDevice and product name from the
     * first sighting; only its signal, pair flag and name change. A device with a null or empty
     * name is dropped and no event is posted.
     */
    public final void updateDevice(int signal, BluetoothDevice bluetoothDevice, boolean isPair) {
        if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName())) {
            BleBaseDevice mDevice;
            String productName = SubtitleDecoderFactory.getInstance().getModelName(bluetoothDevice.getName());
            String deviceName = bluetoothDevice.getName();
            if (deviceMap.containsKey(bluetoothDevice.getAddress())) {
                mDevice = (BleBaseDevice) deviceMap.get(bluetoothDevice.getAddress());
                deviceMap.remove(bluetoothDevice.getAddress());
                mDevice.setSignal(signal);
                mDevice.setPair(isPair);
                mDevice.setBleName(deviceName);
                deviceMap.put(bluetoothDevice.getAddress(), mDevice);
            } else {
                mDevice = new BleBaseDevice();
                mDevice.setSignal(signal);
                mDevice.setPair(isPair);
                mDevice.setBluetoothDevice(bluetoothDevice);
                mDevice.setProductName(productName);
                mDevice.setBleName(deviceName);
                deviceMap.put(bluetoothDevice.getAddress(), mDevice);
            }

            EventBus.getDefault().post(getDeviceList());
        }
    }

    /**
     * Builds a new list from the map's values. HashMap guarantees no order, so the list order need
     * not follow discovery order.
     */
    public final ArrayList getDeviceList() {
        ArrayList list = new ArrayList();
        Iterator iterator = deviceMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            BleBaseDevice device = (BleBaseDevice) entry.getValue();
            list.add(device);
        }

        return list;
    }

    /**
     * bluetoothAdapter must already be set by onCreate, because it is dereferenced here before any
     * null check.
     */
    public final void startScan() {
        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        Log.d(TAG, "startScanBle: " + bleScanner);

        // A pending delayed stop is cancelled only when a new scan is started below.

        GuideBridge.getInstance().getClass();
        // BLE scanning needs location services to be on
        if (Settings.Secure.getInt(serviceContext.getContentResolver(), "location_mode", 0) == 0) {
            // A location_mode of 0 is LOCATION_MODE_OFF. The scan is skipped silently and scanning
            // stays false, so a later call can retry.
            return;
        }

        if (null == bleScanner) { //bluetooth is not support
            return;
        }

        // phoneState is first set in onCreate from the adapter's enabled state. Any value other
        // than ON ends the start here.
        if (PhoneState.ON != Controller.getInstance().phoneState) { // Bluetooth disabled
            return;
        }

        if (scanning) { // already scanning
            return;
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            boolean isPaired = BleSessionState.getInstance().ready;
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                // Each fresh scan starts with an empty deviceMap, so devices from earlier scans
                // drop out of the next posted list.
                deviceMap.clear();
                BleSessionState.getInstance().getClass();
                collectConnectedDevices();
                // The scanner starts only while the session is not ready. stopScan clears ready,
                // so a scan skipped here can start after a stop.
                if (!BleSessionState.getInstance().ready) {
                    try {
                        boolean hasBleScanPermission = BleScannerHolder.INSTANCE.supportsBluetoothScan();
                        if (!hasBleScanPermission) {
                            Log.w(TAG, "startScanBle: bluetooth permission is not granted!");
                        }

                        // Without the scan permission only the warning is logged and scanning
                        // stays false, so the next call tries again.
                        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                            if (hasBleScanPermission) {
                                handler.removeMessages(105);
                                scanning = true;
                                scanState = 1;
                                bleScanner.startScan(scanCallback);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public x_2 stateReceiver;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        serviceContext = this;
        stateReceiver = new x_2(this, 3);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
                BluetoothAdapter.ACTION_STATE_CHANGED);

        intentFilter.addAction(
                BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(
                BluetoothDevice.ACTION_ACL_CONNECTED);
        ContextCompat.registerReceiver(serviceContext, stateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        Objects.toString(stateReceiver);

        // The initial on/off state is stored in Controller and posted on EventBus, so startScan's
        // phoneState guard has a value from the start.
        this.bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (this.bluetoothManager != null) {
            this.bluetoothAdapter = bluetoothManager.getAdapter();
            PhoneState state;
            if (this.bluetoothAdapter.isEnabled()) {
                state = PhoneState.ON;
            } else {
                state = PhoneState.OFF;
            }
            Controller.getInstance().setPhoneState(state);
            EventBus.getDefault().post(state);
        } else if (this.bluetoothAdapter != null) {
            this.bluetoothAdapter.isEnabled();
        }
        // BleSocketService reads this same preference key in connectGatt.
        PreferencesUtils.putBooleanPref(serviceContext, "BLE_CONNECT_RECORD_STATE", true);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // A delay of 0 stops at once and removes any queued 105 message before the receiver goes
        // away.
        stopScanAfter(0L);
        serviceContext.unregisterReceiver(stateReceiver);

        return super.onUnbind(intent);
    }

    /**
     * Maps MAC address strings to BleBaseDevice values. It is cleared at the start of each scan
     * and filled only by updateDevice.
     */
    public final HashMap deviceMap = new HashMap();

    /** A paired device is listed like a scanned one, with its slot as the signal. */
    public final void addDevice(int signal, BluetoothDevice device, boolean isPair) {
        updateDevice(signal, device, isPair);
    }

    /** Ends the running scan so the next startScan begins a fresh one. */
    public final void resetScanResults() {
        stopScan();
        // stopScan leaves scanning untouched, so it is cleared here; otherwise startScan would
        // return at its already-scanning guard.
        scanning = false;
    }
}

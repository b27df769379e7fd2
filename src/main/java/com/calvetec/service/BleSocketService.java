/*
 * Holds one GATT client connection to a device and writes commands to it. connect closes any
 * earlier BluetoothGatt, checks the Bluetooth permission and branches on bond state. An unbonded
 * device only gets createBond, while bonded or bonding devices go to connectGatt, which opens the
 * link with gattCallback receiving its events. onCreate registers a receiver for adapter, bond and
 * ACL broadcasts, resolves the adapter and sets service last, and connect does nothing while
 * service or the adapter is null. writeData sends a buffer to rxCharacteristic only while
 * BleScannerHolder reports a connection and the Controller is active.
 */
package com.calvetec.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.x_2;

import ble.ConnectStateListener;
import ble.GattCallback;
import ble.LocalBinder;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.Controller;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;

import java.util.Objects;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

import logging.PlatformAdapter;
import logging.PreferencesUtils;

import app.messages.MessageHandler;

import subtitles.SubtitleDecoderFactory;

public class BleSocketService extends Service {

    public final StringBuilder buffer = new StringBuilder();

    /**
     * writing holds the result of the latest writeData call that reached the GATT write.
     */
    public boolean connected = false, writing = false;

    public BluetoothManager bluetoothManager = null;
    public BluetoothAdapter bluetoothAdapter = null;
    public BluetoothGatt bluetoothGatt; // device connection gatt
    /**
     * writeData always targets rxCharacteristic, and every write returns false while it is null.
     */
    public BluetoothGattCharacteristic txCharacteristic, rxCharacteristic;

    public String deviceAddress = "";

    public Timer reconnectTimer;
    public BleSocketService service;

    public static final int RETRY_LIMIT = 100, RETRY_DELAY = 200;

    /**
     * Bound to the looper of the thread that constructs the service.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.myLooper(), 2);

    /**
     * Standard Bluetooth UUID 0x2902, the Client Characteristic Configuration descriptor that
     * switches notifications or indications on for a characteristic.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final LocalBinder binder = new LocalBinder();

    public x_2 stateReceiver;

    public final long connectDelay = 20;
    public long timeout = 120;
    public boolean busy = false;

    public ConnectStateListener connectListener;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Closing and nulling the GATT makes later writeData calls return false and keeps connect from
     * closing it a second time.
     */
    @Override
    public final boolean onUnbind(Intent intent) {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
            PlatformAdapter.getInstance().getClass();
        }

        return super.onUnbind(intent);
    }

    /**
     * Runs when this service itself calls unbindService on a connection, not when its clients
     * unbind. A disconnect is requested only when both the adapter and the GATT exist, and the
     * GATT object is not closed here.
     */
    @Override
    public final void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        unregisterReceiver(stateReceiver);
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        } else {
            PlatformAdapter.getInstance().getClass();
        }
    }

    /**
     * Fills the device returned by BleScannerHolder.getCurrentDevice with the Bluetooth device,
     * its name, the model name from SubtitleDecoderFactory and the pair flag, then returns that
     * same object. bluetoothDevice must not be null.
     */
    public static BleBaseDevice buildDevice(BleSocketService bleSocketService, boolean needSwitch, BluetoothDevice bluetoothDevice) {
        BleBaseDevice ble = BleScannerHolder.INSTANCE.getCurrentDevice();
        ble.setBluetoothDevice(bluetoothDevice);
        String productName = SubtitleDecoderFactory.getInstance().getModelName(bluetoothDevice.getName());
        String deviceName = bluetoothDevice.getName();
        ble.setBleName(deviceName);
        ble.setProductName(productName);
        ble.setPair(needSwitch);
        return ble;
    }

    /**
     * Same as buildDevice, but also records the connect status and always sets the pair flag to
     * false.
     */
    public static BleBaseDevice buildDeviceWithStatus(BleSocketService bleSocketService, BleConnectStatus bleConnectStatus, BluetoothDevice bluetoothDevice) {
        BleBaseDevice ble = BleScannerHolder.INSTANCE.getCurrentDevice();
        ble.setConnectStatus(bleConnectStatus);
        ble.setBluetoothDevice(bluetoothDevice);
        String productName = SubtitleDecoderFactory.getInstance().getModelName(bluetoothDevice.getName());
        String deviceName = bluetoothDevice.getName();
        ble.setBleName(deviceName);
        ble.setProductName(productName);
        ble.setPair(false);
        return ble;
    }

    public byte[] writeBuffer;

    public int writeIndex;

    /**
     * Entries are removed in dequeueWrite while holding the service's monitor.
     */
    public final ArrayList writeQueue = new ArrayList<>();

    /**
     * deviceAddress is stored even when no connection follows. getRemoteDevice throws
     * IllegalArgumentException for a malformed address.
     */
    public final void connect(BleSocketService bleSocketService, String deviceAddress) {
        Objects.toString(bleSocketService);
        this.deviceAddress = deviceAddress;
        // Only one GATT client is kept, so any earlier one is closed before a new attempt. Close
        // errors are printed and ignored.
        if (bluetoothGatt != null) {
            try {
                bluetoothGatt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Objects.toString(bluetoothAdapter);
        if (service != null && bluetoothAdapter != null) {
            Controller.getInstance().getClass();
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(this.deviceAddress);
            // Without permission the method returns with no connection attempt and no log.
            if (BleServerManager.hasBluetoothPermission(service)) {
                BluetoothDevice bDevice = bluetoothDevice;
                bDevice.getBondState();
                // For an unbonded device only pairing starts here. connectGatt is called directly
                // only if createBond throws.
                if (bDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    try {
                        Controller.getInstance().getClass();
                        bDevice.createBond();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        Log.w("BleSocketService", "parisBluetooth: error....");
                        connectGatt(service, bluetoothDevice.getAddress());
                        Controller.getInstance().getClass();
                    }
                } else if (bDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    String address = bDevice.getAddress();
                    try {
                        Method getConnectionState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
                        Set devices = bluetoothAdapter.getBondedDevices();
                        Iterator iterator = devices.iterator();
                        while (iterator.hasNext()) {
                            BluetoothDevice device = (BluetoothDevice) iterator.next();
                            if (device.getAddress().equalsIgnoreCase(address)) {
                                Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected");
                                getConnectionState.setAccessible(true);
                                boolean connected = (boolean) isConnected.invoke(device);
                                PlatformAdapter platformAdapter = PlatformAdapter.getInstance();
                                String deviceName = device.getName();
                                platformAdapter.getClass();
                            }
                        }
                    } catch (Exception ex) {

                    }

                    connectGatt(service, bDevice.getAddress());
                } else {
                    connectGatt(service, bDevice.getAddress());
                }
            }
        }
    }

    /**
     * While the adapter is null this only initialises Bluetooth and returns, so the caller has to
     * call again to connect. With autoConnect false Android makes one direct connection attempt,
     * and its results arrive in gattCallback.
     */
    public final void connectGatt(BleSocketService bleSocketService, String deviceAddress) {
        Controller.getInstance().getClass();
        this.deviceAddress = deviceAddress;
        PreferencesUtils.getBooleanPref(service, "BLE_CONNECT_RECORD_STATE", false);
        if (bluetoothAdapter == null) {
            initBluetooth(bleSocketService);
        } else {
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
            if (device == null) {
                PlatformAdapter.getInstance().getClass();
            } else {
                try {
                    // If connectGatt throws, bluetoothGatt keeps its previous value.
                    bluetoothGatt = device.connectGatt(bleSocketService, false, gattCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final GattCallback gattCallback = new GattCallback(this);

    /**
     * Fetches the BluetoothManager from the given context once, then re-reads the adapter on every
     * call. If the manager is unavailable, bluetoothAdapter is left unchanged.
     */
    public final void initBluetooth(BleSocketService bleSocketService) {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) bleSocketService.getSystemService(BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                PlatformAdapter.getInstance().getClass();
                return;
            }

        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            PlatformAdapter.getInstance().getClass();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        stateReceiver = new x_2(this, 4);
        PlatformAdapter.getInstance().getClass();

        IntentFilter filter = new IntentFilter();
        filter.addAction(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(
                BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(
                BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(stateReceiver, filter);

        String brand = Build.BRAND;
        String model = Build.MODEL;
        PlatformAdapter.getInstance();
        // Model checks for specific phones; their results are not used
        if (brand.equals("OPPO")) {
            if (model.indexOf("PACM00") == -1) {
                model.indexOf("PCDM10");
            }
        } else if (brand.equals("MEIZU")) {
            model.replace(" ", "").indexOf("15Plus");
        } else if (brand.equals("Redmi")) {
            model.equalsIgnoreCase("Redmi Note 8 Pro");
        }
        PlatformAdapter.getInstance().getClass();

        // service is assigned last, so connect ignores calls until onCreate has finished.
        initBluetooth(this);

        service = this;
    }

    @Override
    public final void onDestroy() {
        try {
            unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            // already unregistered in unbindService
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        super.onDestroy();
    }

    /**
     * Drops the oldest queued entry while holding the service's monitor. An empty queue is left as
     * it is.
     */
    public static void dequeueWrite(BleSocketService bleSocketService) {
        synchronized (bleSocketService) {
            if (bleSocketService.writeQueue.size() > 0) {
                bleSocketService.writeQueue.remove(0);
            }
        }
    }

    /**
     * Returns false without writing when the GATT or buffer is null, when rxCharacteristic is
     * missing, when BleScannerHolder reports no connection or when the Controller is inactive.
     * writing is updated only once a write is actually attempted.
     */
    public final boolean writeData(byte[] buffer) {
        if (bluetoothGatt == null || buffer == null) {
            Log.w("BleSocketService", "Rx mBluetoothGatt not found!");
            return false;
        }

        final BluetoothGattCharacteristic characteristic = rxCharacteristic;
        if (characteristic == null) {
            Log.w("BleSocketService", "Rx charateristic not found!");
            return false;
        }

        if (BleScannerHolder.INSTANCE.isConnected() && Controller.getInstance().active) {
            // From Android 13 (API 33) the overload that takes the value returns a
            // BluetoothStatusCodes int, so only SUCCESS counts; for example,
            // ERROR_GATT_WRITE_REQUEST_BUSY gives false. Older versions store the value on the
            // characteristic and return a boolean.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int writeType = characteristic.getWriteType();
                int stat = bluetoothGatt.writeCharacteristic(characteristic, buffer, writeType);
                writing = stat == BluetoothStatusCodes.SUCCESS;
            } else {
                characteristic.setValue(buffer);
                writing = bluetoothGatt.writeCharacteristic(characteristic);
            }
            return writing;
        }

        return false;
    }

}

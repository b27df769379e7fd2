/*
 * Lazily created singleton that ties the shared BleCore to a BleGattCallback bound to this
 * manager. The callback reads bluetoothHelper and bleCore.gatt through it and writes
 * connectedDevice, so bluetoothHelper must be assigned before events arrive.
 */
package ble.connection;

import android.bluetooth.BluetoothDevice;

import app.bluetooth3.BluetoothHelper;
import app.callbacks.TimerHolder;

import app.ble.core.BleCore;

import java.util.UUID;

import app.ble.uuid.AltBleUuids;

/**
 * BLE 连接管理器（单例）
 */
public final class BleManager {
    /**
     * Marked volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * manager.
     */
    public static volatile BleManager instance;

    public final BleCore bleCore;
    public final BleGattCallback callback;
    public BluetoothHelper bluetoothHelper;
    public TimerHolder timerHolder;

    // 连接状态
    public BluetoothDevice connectedDevice;

    // BLE 服务和特征 UUID
    public static final UUID SERVICE_UUID = AltBleUuids.SERVICE_UUID;
    public static final UUID CHARACTERISTIC_UUID = AltBleUuids.NOTIFY_UUID;


    // UART 服务
    public static final UUID UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9b");

    // 其余 UART UUID，结果未保存
    static {
        UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9b");
        UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9b");
    }

    /**
     * Also creates the shared BleCore once, with the same locking pattern, so every
     * manager reuses one bleCore.
     */
    public BleManager() {
        // The inner recheck under the lock stops two racing constructors from each creating a
        // BleCore.
        if (BleCore.instance == null) {
            synchronized (BleCore.class) {
                if (BleCore.instance == null) {
                    BleCore.instance = new BleCore();
                }
            }
        }
        bleCore = BleCore.instance;
        // The callback receives this manager while bluetoothHelper is still null.
        callback = new BleGattCallback(this);
    }

    /**
     * 获取单例实例
     */
    public static BleManager getInstance() {
        // The first check avoids locking once the manager exists, and the locked recheck ensures
        // only one manager is built.
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

}

package com.calvetec.hohempro.view;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/**
 * Answers whether a gimbal is connected over Bluetooth right now.
 */
public final class DeviceStateHelper {
    private static final DeviceStateHelper instance = new DeviceStateHelper();

    private DeviceStateHelper() {
    }

    public static DeviceStateHelper getInstance() {
        return instance;
    }

    public static boolean isConnected() {
        BleServerManager manager = BleScannerHolder.manager;
        return manager != null && manager.isConnected();
    }
}

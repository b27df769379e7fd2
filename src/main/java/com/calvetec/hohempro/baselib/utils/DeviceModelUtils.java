package com.calvetec.hohempro.baselib.utils;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.SteadyDevice;

/** Model family of the connected gimbal, read from the device the BLE manager is linked to. */
public final class DeviceModelUtils {
    private static volatile DeviceModelUtils instance;

    public static DeviceModelUtils getInstance() {
        if (instance == null) {
            synchronized (DeviceModelUtils.class) {
                if (instance == null) {
                    instance = new DeviceModelUtils();
                }
            }
        }
        return instance;
    }

    private SteadyDevice device() {
        return BleScannerHolder.instance.device;
    }

    public boolean isProModel() {
        return device().isModelPro();
    }

    public boolean isMaxModel() {
        return device().isModelMax();
    }

    /** The gimbal runs panorama shots itself (every model but the Lite). */
    public boolean isPanoramicModel() {
        return device().supportsPanoramaMode();
    }
}

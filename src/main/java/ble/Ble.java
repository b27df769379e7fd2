package ble;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/** The gimbal link as the moment patterns reach it. */
public final class Ble {
    public static final BleServerManager client = BleScannerHolder.instance;

    private Ble() {
    }
}

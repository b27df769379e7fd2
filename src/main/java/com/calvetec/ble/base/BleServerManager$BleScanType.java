package com.calvetec.ble.base;

/** How a BLE scan is run. */
public enum BleServerManager$BleScanType {
    NORMAL
}

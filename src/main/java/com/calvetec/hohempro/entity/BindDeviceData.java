package com.calvetec.hohempro.entity;

/**
 * A gimbal bound to the account, as listed by the bind-device screen.
 */
public class BindDeviceData {
    public String bluetoothName;
    public String serialNumber;

    public BindDeviceData() {
    }

    @Override
    public String toString() {
        return "BindDeviceData{" + "bluetoothName=" + bluetoothName + ", " + "serialNumber=" + serialNumber + "}";
    }
}

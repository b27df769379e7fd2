package com.calvetec.bean;

import android.bluetooth.BluetoothDevice;

/** A bonded gimbal that the system reports as connected; index is the signal slot it is listed with. */
public class BluetoothPairDevice {
    private final BluetoothDevice device;
    private int index;

    public BluetoothPairDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

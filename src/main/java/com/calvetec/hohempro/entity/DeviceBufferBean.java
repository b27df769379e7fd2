package com.calvetec.hohempro.entity;

/**
 * Last connected gimbal as cached in the preferences (JSON): name, serial number, gimbal firmware
 * and Bluetooth module version.
 */
public class DeviceBufferBean {
    private String deviceName;
    private String ptz;
    private String sn;
    private String ble;

    public DeviceBufferBean(String deviceName, String sn, String ptz, String ble) {
        this.deviceName = deviceName;
        this.ptz = ptz;
        this.sn = sn;
        this.ble = ble;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPtz() {
        return ptz;
    }

    public String getSn() {
        return sn;
    }

    public String getBle() {
        return ble;
    }
}

/*
 * Holds the fields of one firmware version record, tagged by Type as BLE or GIMBAL. toString
 * prints under the label BleVersion and leaves out the type.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

public class FirmwareVersionInfo {
    private String number;
    private String address;
    private String code;
    private String content;
    private int checkFullVersion;
    private Type type;


    @NonNull
    @Override
    public final String toString() {
        return "BleVersion{" +
                "number='" + number + '\'' +
                ", address='" + address + '\'' +
                ", code='" + code + '\'' +
                ", content='" + content + '\'' +
                ", checkFullVersion=" + checkFullVersion +
                '}';
    }

    public enum Type {
        BLE, GIMBAL
    }

}

/*
 * Holds one Bluetooth scan result (raw bytes, signal strength and a connect flag) and writes it
 * into an Android Parcel. Reading it back goes through the CREATOR made by BleScanInfoCreator,
 * which must read the fields in the same order writeToParcel writes them.
 */
package com.calvetec.ble.jieli.upgrade.ota.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import creator.BleScanInfoCreator;

import ota.util.BytesCodec;

/**
 * 扫描设备信息实体类
 *
 */
public class BleScanInfo implements Parcelable {
    public byte[] rawData;
    public int rssi;
    public boolean isEnableConnect;

    public BleScanInfo() {
        isEnableConnect = true;
    }

    /**
     * Unlike the no-argument constructor, this leaves isEnableConnect false, and the argument is
     * ignored.
     */
    public BleScanInfo(int i) {
    }

    @NonNull
    @Override
    public final String toString() {
        return "BleScanMessage{" +
                "rawData=" + BytesCodec.toHex(rawData) +
                ", rssi=" + rssi +
                ", isEnableConnect=" + isEnableConnect +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeByteArray(this.rawData);
        parcel.writeInt(this.rssi);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte((byte) (isEnableConnect ? 1 : 0));
    }

    public static final Parcelable.Creator<BleScanInfo> CREATOR = new BleScanInfoCreator(14);
}

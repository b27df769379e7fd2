package com.calvetec.hohempro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gimbal bound to the account, as listed by the bind-device screen. The Me tab hands the list on
 * as a parcelable list extra.
 */
public class BindDeviceData implements Parcelable {
    public String bluetoothName;
    public String serialNumber;

    public BindDeviceData() {
    }

    protected BindDeviceData(Parcel in) {
        bluetoothName = in.readString();
        serialNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bluetoothName);
        dest.writeString(serialNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BindDeviceData> CREATOR = new Creator<BindDeviceData>() {
        @Override
        public BindDeviceData createFromParcel(Parcel in) {
            return new BindDeviceData(in);
        }

        @Override
        public BindDeviceData[] newArray(int size) {
            return new BindDeviceData[size];
        }
    };

    @Override
    public String toString() {
        return "BindDeviceData{" + "bluetoothName=" + bluetoothName + ", " + "serialNumber=" + serialNumber + "}";
    }
}

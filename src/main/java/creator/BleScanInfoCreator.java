package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvetec.ble.jieli.upgrade.ota.model.BleScanInfo;

/** Reads a BleScanInfo back in the order writeToParcel wrote it: raw data, rssi, connectable flag. */
public final class BleScanInfoCreator implements Parcelable.Creator<BleScanInfo> {
    public final int kind;

    public BleScanInfoCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public BleScanInfo createFromParcel(Parcel in) {
        BleScanInfo info = new BleScanInfo(0);
        info.rawData = in.createByteArray();
        info.rssi = in.readInt();
        info.isEnableConnect = in.readByte() != 0;
        return info;
    }

    @Override
    public BleScanInfo[] newArray(int size) {
        return new BleScanInfo[size];
    }
}

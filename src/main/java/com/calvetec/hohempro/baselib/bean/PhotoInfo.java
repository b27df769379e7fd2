/*
 * Pairs a photo path with a thumbnail path and makes the pair Parcelable. Instances come either
 * from the two-string constructor or, through CREATOR, from the Parcel constructor.
 */
package com.calvetec.hohempro.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public final PhotoInfo createFromParcel(Parcel parcel) {
            return new PhotoInfo(parcel);
        }

        @Override
        public final PhotoInfo[] newArray(int i) {
            return new PhotoInfo[i];
        }
    };
    private String path;
    private String thumbnail;

    public PhotoInfo(String path, String thumbnail) {
        this.path = path;
        this.thumbnail = thumbnail;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PhotoInfo{path='");
        sb.append(this.path);
        sb.append("', thumbnail='");
        sb.append(this.thumbnail);
        sb.append("'}");
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads path first and then thumbnail, so this write order must
        // stay the same or the two values swap.
        parcel.writeString(this.path);
        parcel.writeString(this.thumbnail);
    }

    /**
     * Either value may be null, since Parcel writeString and readString carry null through
     * unchanged.
     */
    public PhotoInfo(Parcel parcel) {
        this.path = parcel.readString();
        this.thumbnail = parcel.readString();
    }
}

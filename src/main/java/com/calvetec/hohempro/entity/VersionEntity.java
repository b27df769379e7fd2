/*
 * Holds one app-version record: a download address, a mandatory value, a version string, release
 * content and a status, all sent between Android components as a Parcel. writeToParcel writes the
 * five fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is what the Android runtime uses to rebuild instances. Only the content and the address
 * have getters.
 */
package com.calvetec.hohempro.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionEntity implements Parcelable {
    private String address;
    private int mandatory;
    private String version;
    private String content;
    private int status;


    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The read order here must match writeToParcel exactly (address, mandatory, version, content,
     * status). Reordering either side makes each field read the bytes written for another field.
     */
    public VersionEntity(Parcel in) {
        address = in.readString();
        mandatory = in.readInt();
        version = in.readString();
        content = in.readString();
        status = in.readInt();
    }

    /**
     * Parcelable needs a public static CREATOR field to rebuild objects from a Parcel. newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<VersionEntity> CREATOR = new Creator<VersionEntity>() {
        @Override
        public VersionEntity createFromParcel(Parcel in) {
            return new VersionEntity(in);
        }

        @Override
        public VersionEntity[] newArray(int size) {
            return new VersionEntity[size];
        }
    };

    @Override
    public String toString() {
        return "VersionEntity{" +
                "address='" + address + '\'' +
                ", mandatory=" + mandatory +
                ", version='" + version + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means that no file descriptors are in the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(mandatory);
        dest.writeString(version);
        dest.writeString(content);
        dest.writeInt(status);
    }
}

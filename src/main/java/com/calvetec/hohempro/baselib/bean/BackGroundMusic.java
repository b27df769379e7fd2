/*
 * Describes one music track by file name, title, duration, singer, album, year, type, size and
 * path, and lets it cross Android component boundaries as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same nine fields in the same order, and CREATOR rebuilds instances
 * through that constructor. The checked flag is never written, so it is always false after a round
 * trip.
 */
package com.calvetec.hohempro.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BackGroundMusic implements Parcelable {
    /**
     * The Android framework calls this to rebuild instances and arrays from a Parcel; newArray
     * only allocates the array, leaving every slot null.
     */
    public static final Parcelable.Creator<BackGroundMusic> CREATOR = new Parcelable.Creator<BackGroundMusic>() {
        @Override
        public final BackGroundMusic createFromParcel(Parcel parcel) {
            return new BackGroundMusic(parcel);
        }

        @Override
        public final BackGroundMusic[] newArray(int i) {
            return new BackGroundMusic[i];
        }
    };
    private String album;
    private boolean checked;
    private String type;
    private int duration;
    private String singer;
    private String year;
    private String filePath;
    private String fileName;
    private String title;
    private String size;

    /**
     * Reads fields in exactly the order writeToParcel writes them: fileName, title, duration,
     * singer, album, year, type, size, filePath. Reordering either side shifts every later value
     * into the wrong field, for example putting the duration int where a string is expected.
     */
    public BackGroundMusic(Parcel parcel) {
        // The selection state is not carried in the parcel, so it is reset here.
        this.checked = false;
        this.fileName = parcel.readString();
        this.title = parcel.readString();
        this.duration = parcel.readInt();
        this.singer = parcel.readString();
        this.album = parcel.readString();
        this.year = parcel.readString();
        this.type = parcel.readString();
        this.size = parcel.readString();
        this.filePath = parcel.readString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackGroundMusic{fileName='");
        sb.append(this.fileName);
        sb.append("', title='");
        sb.append(this.title);
        sb.append("', duration=");
        sb.append(this.duration);
        sb.append(", singer='");
        sb.append(this.singer);
        sb.append("', album='");
        sb.append(this.album);
        sb.append("', year='");
        sb.append(this.year);
        sb.append("', type='");
        sb.append(this.type);
        sb.append("', size='");
        sb.append(this.size);
        sb.append("', filePath='");
        sb.append(this.filePath);
        sb.append("'}");
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.fileName);
        parcel.writeString(this.title);
        parcel.writeInt(this.duration);
        parcel.writeString(this.singer);
        parcel.writeString(this.album);
        parcel.writeString(this.year);
        parcel.writeString(this.type);
        parcel.writeString(this.size);
        parcel.writeString(this.filePath);
    }
}

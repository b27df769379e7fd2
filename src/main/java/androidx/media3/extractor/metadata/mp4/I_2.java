/*
 * A Parcelable creator that rebuilds a SlowMotionData.Segment by reading two longs and then an
 * int, an order that must match how the segment was written to the parcel.
 */
package androidx.media3.extractor.metadata.mp4;

import android.os.Parcel;
import android.os.Parcelable;

public final class I_2 implements Parcelable.Creator<SlowMotionData.Segment> {
    @Override // android.os.Parcelable.Creator
    public SlowMotionData.Segment createFromParcel(Parcel parcel) {
        return new SlowMotionData.Segment(parcel.readLong(), parcel.readLong(), parcel.readInt());
    }

    @Override // android.os.Parcelable.Creator
    public SlowMotionData.Segment[] newArray(int size) {
        return new SlowMotionData.Segment[size];
    }
}

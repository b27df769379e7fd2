// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in.
// Response status and headers passed between processes.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelableHeader implements Parcelable {
    /** Response code. */
    public int l;
    /** Response headers. */
    public Map<String, List<String>> I;

    public ParcelableHeader() {
    }

    protected ParcelableHeader(Parcel in) {
        l = in.readInt();
        int n = in.readInt();
        if (n >= 0) {
            I = new HashMap<>();
            for (int i = 0; i < n; i++) {
                String key = in.readString();
                List<String> values = new ArrayList<>();
                in.readStringList(values);
                I.put(key, values);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(l);
        if (I == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(I.size());
        for (Map.Entry<String, List<String>> e : I.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeStringList(e.getValue());
        }
    }

    public static final Creator<ParcelableHeader> CREATOR = new Creator<ParcelableHeader>() {
        @Override
        public ParcelableHeader createFromParcel(Parcel in) {
            return new ParcelableHeader(in);
        }

        @Override
        public ParcelableHeader[] newArray(int size) {
            return new ParcelableHeader[size];
        }
    };
}

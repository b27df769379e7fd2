/*
 * Lays out versioned fields in an Android Parcel as blocks, each a size int, a field id int, then
 * the payload. writeField opens a block and back-fills the size of the previous one; seekField
 * walks block headers forward from fieldOffset; createChild gives a nested instance the same
 * parcel and caches, bounded by the current block end.
 */
package app.push.upload;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

public final class ParcelVersionedParcel extends VersionedParcel {

    public final int endPosition;
    public int fieldOffset;
    public int currentFieldId = -1;
    public int currentKey = -1;

    public final Parcel parcel;
    public final int startPosition;
    public final String indentPrefix;
    public final SparseIntArray offsets = new SparseIntArray();

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(0),
                new ArrayMap<>(0), new ArrayMap<>(0));
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix,
                                 ArrayMap readCache, ArrayMap writeCache,
                                 ArrayMap parcelCache) {
        super(readCache, writeCache, parcelCache);
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        fieldOffset = startPosition;
        indentPrefix = prefix;
    }

    @Override
    public final boolean seekField(int fieldId) {
        while (fieldOffset < endPosition) {
            if (currentKey == fieldId) {
                return true;
            }
            // Keys compare as decimal strings: with currentKey 5 and fieldId 3, "5" sorts after
            // "3", so the search stops without a match.
            if (String.valueOf(currentKey).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            parcel.setDataPosition(this.fieldOffset);

            int size = parcel.readInt();
            currentKey = parcel.readInt();
            // The stored size includes the 8-byte header, so this lands on the next header.
            fieldOffset += size;

        }
        return currentKey == fieldId;
    }

    @Override
    public final void writeField(int fieldId) {
        // Write the size of the previously opened field into its header
        if (currentFieldId >= 0) {
            int fieldStart = offsets.get(currentFieldId);
            int currentPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // Size spans header and payload: a field opened at 100 with data now at 124 records
            // 24.
            parcel.writeInt(currentPosition - fieldStart);
            parcel.setDataPosition(currentPosition);
        }
        currentFieldId = fieldId;
        offsets.put(currentFieldId, parcel.dataPosition());
        // Placeholder size, overwritten when the next field opens.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public final ParcelVersionedParcel createChild() {
        int childWriteOffset = parcel.dataPosition();
        // Once a header has been read, the child ends where that field ends; otherwise it inherits
        // this end.
        int childEndPosition = (fieldOffset != startPosition) ? fieldOffset : endPosition;
        String childPrefix = indentPrefix + "  ";
        return new ParcelVersionedParcel(parcel, childWriteOffset, childEndPosition, childPrefix,
                readCache, writeCache, parcelCache);
    }
}

/*
 * Looks up, once per cursor, the column positions needed to read video rows, and records whether
 * the cursor had any rows. Required columns go through getColumnIndexOrThrow, so a cursor missing
 * any of them makes the constructor throw IllegalArgumentException. Orientation is looked up
 * leniently, and only on API 29 and above.
 */
package app.media2;

import android.database.Cursor;
import android.os.Build;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public final class VideoCursorReader {
    public int createTimeIndex;
    public int dataIndex;
    public int durationIndex;
    public boolean empty;

    public int heightIndex;
    public int idIndex;
    public int modTimeIndex;
    public int nameIndex;
    public int orientationIndex;
    public int pathIndex;
    public int sizeIndex;
    public int widthIndex;

    public VideoCursorReader(Cursor cursor) {
        // Every index starts at -1, so one not assigned below, such as orientation before API 29,
        // reads as absent rather than as column 0.
        this.idIndex = -1;
        this.nameIndex = -1;
        this.pathIndex = -1;
        this.sizeIndex = -1;
        this.createTimeIndex = -1;
        this.modTimeIndex = -1;
        this.widthIndex = -1;
        this.heightIndex = -1;
        this.durationIndex = -1;
        this.orientationIndex = -1;
        this.dataIndex = -1;
        this.idIndex = cursor.getColumnIndexOrThrow("_id");
        this.nameIndex = cursor.getColumnIndexOrThrow("_display_name");
        this.dataIndex = cursor.getColumnIndexOrThrow("_data");
        // From API 29 the path comes from relative_path; below that it reuses the _data index, so
        // pathIndex and dataIndex hold the same position.
        this.pathIndex = Build.VERSION.SDK_INT >= 29 ? cursor.getColumnIndexOrThrow("relative_path") : this.dataIndex;
        this.sizeIndex = cursor.getColumnIndexOrThrow("_size");
        this.createTimeIndex = cursor.getColumnIndexOrThrow("date_added");
        this.modTimeIndex = cursor.getColumnIndexOrThrow("date_modified");
        this.widthIndex = cursor.getColumnIndexOrThrow("width");
        this.heightIndex = cursor.getColumnIndexOrThrow("height");
        this.durationIndex = cursor.getColumnIndexOrThrow("duration");
        if (Build.VERSION.SDK_INT >= 29) {
            // getColumnIndex returns -1 for a missing column instead of throwing, so an absent
            // orientation column is allowed.
            this.orientationIndex = cursor.getColumnIndex("orientation");
        }
        // Taken once from the count here; true only for a cursor that had zero rows at
        // construction.
        this.empty = cursor.getCount() == 0;
    }

    @Override
    public final String toString() {
        // orientationIndex and dataIndex do not appear in the text built here.
        return l_2.v(new StringBuilder("VideoCursorReader{idIndex=").append(this.idIndex).append(", nameIndex=").append(this.nameIndex).append(", pathIndex=").append(this.pathIndex).append(", sizeIndex=").append(this.sizeIndex).append(", createTimeIndex=").append(this.createTimeIndex).append(", modTimeIndex=").append(this.modTimeIndex).append(", widthIndex=").append(this.widthIndex).append(", heightIndex=").append(this.heightIndex).append(", durationIndex="), this.durationIndex, '}');
    }
}

/*
 * Holds the column positions used to read photo rows from a cursor, and the class sets none of
 * them itself, so each stays 0 until assigned. toString lists most of them for inspection, but
 * dataIndex never appears in the text it builds.
 */
package app.media2;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public final class PhotoCursorReader {
    public int nameIndex;
    public int sizeIndex;
    public int createTimeIndex;
    public int modTimeIndex;
    public int widthIndex;
    public int heightIndex;
    public int orientationIndex;
    public int dataIndex;
    public int idIndex;
    public int pathIndex;

    @Override
    public final String toString() {
        return l_2.v(new StringBuilder("PhotoCursorReader{idIndex=").append(this.idIndex).append(", nameIndex=").append(this.nameIndex).append(", pathIndex=").append(this.pathIndex).append(", sizeIndex=").append(this.sizeIndex).append(", createTimeIndex=").append(this.createTimeIndex).append(", modTimeIndex=").append(this.modTimeIndex).append(", widthIndex=").append(this.widthIndex).append(", heightIndex=").append(this.heightIndex).append(", orientationIndex="), this.orientationIndex, '}');
    }
}

package provider;

import android.database.Cursor;
import android.net.Uri;

/** Queries a content provider and releases it when done. */
public interface ContentQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}

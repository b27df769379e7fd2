package downloaddb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantLock;

/** The downloads database; every access to its table is made under {@link #lock}. */
public class DownloadDbHelper extends SQLiteOpenHelper {
    public static final ReentrantLock lock = new ReentrantLock();

    public DownloadDbHelper(Context context) {
        super(context, "okgo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (tag VARCHAR PRIMARY KEY NOT NULL, url VARCHAR, folder VARCHAR, "
                + "filePath VARCHAR, fileName VARCHAR, fraction VARCHAR, totalSize INTEGER, currentSize INTEGER, "
                + "status INTEGER, priority INTEGER, date INTEGER, request BLOB, extra1 BLOB, extra2 BLOB, extra3 BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS download");
        onCreate(db);
    }
}

package app.player;

import app.hybrid.TaskDispatcher;
import appcontext.GlobalAppContext;
import downloaddb.DownloadDbHelper;

public abstract class Constants {
    /**
     * A single shared dispatcher, created on class initialization and backed by the downloads
     * database (TaskDispatcher kind 14).
     */
    public static final TaskDispatcher client = new TaskDispatcher(new DownloadDbHelper(GlobalAppContext.context));
}

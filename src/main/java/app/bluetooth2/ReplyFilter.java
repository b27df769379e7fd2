package app.bluetooth2;

/** Set while a read of the device is restarted, so replies of the read that was cut short are not taken. */
public final class ReplyFilter {
    private static final ReplyFilter INSTANCE = new ReplyFilter();

    public volatile boolean ignore;

    private ReplyFilter() {
    }

    public static ReplyFilter getInstance() {
        return INSTANCE;
    }
}

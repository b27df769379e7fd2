package utils;

/** Process-wide app logger; screens touch it to make sure it exists before logging through it. */
public final class AppLogger {
    public static volatile AppLogger instance;

    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }
}

package manager;

/** Process-wide holder for the Bluetooth connection screen's request state. */
public final class ConnectionManager {
    public static volatile ConnectionManager instance;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }
}

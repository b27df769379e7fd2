package netconfig;

/** Switches of the network layer. */
public final class NetworkConfig {
    /** When false, cookie reads and writes are skipped. */
    public static volatile boolean isCookieEnabled = true;

    private NetworkConfig() {
    }
}

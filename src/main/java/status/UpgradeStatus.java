package status;

/** App-wide state of the gimbal firmware download: set once the firmware file is on disk. */
public final class UpgradeStatus {
    private static final UpgradeStatus INSTANCE = new UpgradeStatus();

    public volatile boolean fileDownloaded;

    private UpgradeStatus() {
    }

    public static UpgradeStatus getInstance() {
        return INSTANCE;
    }
}

package state;

/** Stage of a gimbal firmware upgrade. */
public enum UpgradeState {
    /** The firmware file is downloaded and parsed, ready to be sent. */
    FILE_READY
}

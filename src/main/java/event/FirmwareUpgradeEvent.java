package event;

/**
 * Posted when a gimbal firmware upgrade has ended, telling whether it succeeded.
 */
public class FirmwareUpgradeEvent {
    public final boolean success;

    public FirmwareUpgradeEvent(boolean success) {
        this.success = success;
    }
}

package devicestate;

import firmware.response.DeviceInfo2;

/** What is known of one device (keyed by its address): its last info, whether that info is ready, and a pending mandatory update. */
public final class DeviceRecord {
    public DeviceInfo2 deviceInfo;
    public boolean statusReady;
    public boolean mandatoryUpdate;
}

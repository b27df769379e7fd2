package firmware.response;

/** What the device reported about itself for an upgrade: its name and upgrade status (1 = ready). */
public class DeviceInfo2 {
    public String deviceName;
    public int status;

    public DeviceInfo2() {
    }

    public DeviceInfo2(String deviceName, int status) {
        this.deviceName = deviceName;
        this.status = status;
    }

    @Override
    public String toString() {
        return "DeviceInfo2{deviceName=" + deviceName + ", status=" + status + "}";
    }
}

package model;

/** A notice for the upgrade listeners: what happened (1 = mandatory update) and for which device name. */
public class NotifyMessage {
    public final int type;
    public final String deviceName;

    public NotifyMessage(int type, String deviceName) {
        this.type = type;
        this.deviceName = deviceName;
    }

    @Override
    public String toString() {
        return "NotifyMessage{type=" + type + ", deviceName=" + deviceName + "}";
    }
}

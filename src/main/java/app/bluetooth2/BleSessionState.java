package app.bluetooth2;

import com.calvetec.bean.DeviceInfo;

import java.util.ArrayList;


/**
 * Manages BLE session data
 */
public final class BleSessionState {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance.
     */
    public static volatile BleSessionState INSTANCE = null;
    public boolean busy;
    public final String tag = BleSessionState.class.getSimpleName();
    public final ArrayList pendingMessages = new ArrayList();
    public boolean initialized = false;
    public final DeviceInfo deviceInfo = new DeviceInfo();
    /** The same device info under the name the home screen uses. */
    public final DeviceInfo session = deviceInfo;
    public boolean connecting = true;
    public boolean paused = false;
    /** Whether the camera screen asked the gimbal for its periodic status reports. */
    public boolean reportEnabled = false;
    public boolean wasConnected = false;
    public boolean ready = false;
    /** Set once the device info has been read and normal data is taken. */
    public volatile boolean dataAccepted = false;
    /** True between the end of the handshake and the end of the device-info read. */
    private boolean reading = false;
    private long lastReplyTime;

    /**
     * Gets the singleton instance of BleSessionState
     */
    public static BleSessionState getInstance() {
        if (INSTANCE == null) {
            synchronized (BleSessionState.class) {
                if (INSTANCE == null) {
                    BleSessionState sessionState = new BleSessionState();
                    INSTANCE = sessionState;
                }
            }
            return INSTANCE;
        }
        return INSTANCE;
    }

    /**
     * Checks whether the PTZ version, with its dots removed, is at least 101761
     */
    public final boolean isVersionSupported() {
        // Dots are stripped before parsing, so "10.17.61" gives 101761 and passes. A null or
        // non-numeric version returns false.
        String bleVersion = this.deviceInfo.getPtzVersion();
        try {
            int versionNumber = Integer.parseInt(bleVersion.replace(".", ""));
            if (versionNumber >= 101761) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns {@code true} if it's busy
     */
    public final synchronized boolean isBusy() {
        return this.busy;
    }

    /**
     * Sets the flag for busy status
     */
    public final synchronized void markBusy() {
        System.currentTimeMillis();
        this.busy = true;
    }

    /**
     * Throws if any message is pending
     */
    public final synchronized void rejectPending() {
        // Returns normally only when nothing is pending.
        if (this.pendingMessages.size() <= 0) {
            return;
        }
        Object firstPending = this.pendingMessages.get(0);
        if (firstPending == null) {
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * Clears the flag for busy status
     */
    public final synchronized void clearBusy() {
        this.busy = false;
    }

    /**
     * Checks whether the Bluetooth firmware version is compatible
     */
    public final boolean isCompatibleFirmware() {
        // The version is parsed before the device check, so a null or non-numeric version is
        // always incompatible. Otherwise the version must exceed 1008001 strictly: "100.8.001"
        // gives 1008001 and fails unless the device check passes.
        String bleVersion = this.deviceInfo.getBleVersion();
        try {
            int versionCode = Integer.parseInt(bleVersion.replace(".", ""));
            boolean isSupported = GimbalState.getInstance().bluetoothName.contains("iSQ");
            if (isSupported) {
                return true;
            }
            return versionCode > 1008001;
        } catch (Exception ignored) {
            return false;
        }
    }

    /** A reply of the device-info read arrived. */
    public final synchronized void onReply() {
        lastReplyTime = System.currentTimeMillis();
    }

    public final synchronized long getLastReplyTime() {
        return lastReplyTime;
    }

    /** The read of the device info is running (the handshake is done). */
    public final synchronized boolean isReading() {
        return reading;
    }

    /** The handshake is done: the replies that follow are the device info. */
    public final synchronized void finishHandshake() {
        reading = true;
    }

    /** Ends a read: the next handshake starts over. */
    public final synchronized void reset() {
        reading = false;
    }
}

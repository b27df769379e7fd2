package app.bluetooth2;

import app.protocol.ByteUtils;
import app.protocol.ProtocolFrame;

/**
 * The connected stabilizer as read during the handshake: model, versions, modes and attitude.
 * Status frames (0x84) carry, from frame index 6: device type, follow mode, work mode, battery,
 * flags, gimbal status, pitch, roll, yaw (signed 16-bit, tenths of a degree, high byte first),
 * panorama mode, ..., the device id at 17..18 and the state at 23.
 */
public class SteadyDevice {
    public static final byte CMD_STATUS = (byte) 0x84;

    /** Frame address (device id byte) used for commands to this device. */
    public byte address;
    public int deviceId;
    public int deviceType;
    public String name = "";
    public byte workMode;
    public byte modeValue;
    public byte stateCmd;
    public byte stateValue;
    public boolean codeMatched;
    public String firmwareVersion = "";
    public int firmwareVersionCode;
    public String bluetoothVersion = "";
    public int bluetoothVersionCode;
    public String firmwareNumber = "";
    public String productCode = "";
    public float pitch;
    public float roll;
    public float yaw;
    public int panoramaMode;
    public byte tiltSpeed;
    public byte rollSpeed;
    public byte panSpeed;
    public byte tiltAdjustment;
    public byte rollAdjustment;
    public byte panAdjustment;
    private boolean initialized;
    private boolean paired;

    /** Two bytes, high first, as a signed 16-bit value. */
    public static int combine(byte high, byte low) {
        return ByteUtils.combineBytes(high, low);
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isPaired() {
        return paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public boolean isModelPro() {
        return name.contains("Pro");
    }

    public boolean isModelMax() {
        return name.contains("Max");
    }

    public boolean isModelUltra() {
        return name.contains("Ultra");
    }

    public boolean isUltraModel() {
        return isModelUltra();
    }

    public boolean isModelLite() {
        return name.contains("Lite");
    }

    public boolean isModelPlus() {
        return name.contains("Plus");
    }

    /** No model suffix: the basic model of the series. */
    public boolean isBasicModel() {
        return !isModelPro() && !isModelMax() && !isModelUltra() && !isModelLite() && !isModelPlus();
    }

    /** Newer models take the long-interval (EPV) timing. */
    public boolean isEpvMode() {
        return isModelPro() || isModelMax() || isModelUltra();
    }

    /** A plain stabilizer without the AI module. */
    public boolean isStabilizer() {
        return isBasicModel() || isModelLite();
    }

    public boolean supportsInception() {
        return isModelPro() || isModelMax() || isModelUltra();
    }

    /** Newer stabilizers take the second (V2) frame format and its timing. */
    public boolean isV2Device() {
        return isEpvMode();
    }

    /** Mobile delay by key points (instead of a constant speed). */
    public boolean supportsDelayPoint() {
        return isModelPro() || isModelMax() || isModelUltra();
    }

    /** Inception by the servo of the Ultra's extra axis. */
    public boolean supportsServoInception() {
        return isModelUltra();
    }

    public boolean supportsPanoramaMode() {
        return !isModelLite();
    }

    public void setPanoramaMode(int mode) {
        panoramaMode = mode;
    }

    /** Follow speeds: data 3, tilt, roll, pan. */
    public void parseSpeed(byte[] frame) {
        if (frame != null && frame.length >= 12 && frame[6] == 3) {
            tiltSpeed = frame[7];
            rollSpeed = frame[8];
            panSpeed = frame[9];
        }
    }

    /** Small adjustment: data 1 (tilt, roll) or 3 (tilt, roll, pan). */
    public void parseAdjustment(byte[] frame) {
        if (frame == null || frame.length < 11) {
            return;
        }
        tiltAdjustment = frame[7];
        rollAdjustment = frame[8];
        if (frame[6] == 3 && frame.length >= 12) {
            panAdjustment = frame[9];
        }
    }

    /** Takes what a frame tells about the device; status frames carry attitude and modes. */
    public void onMessage(byte[] frame) {
        if (frame == null || !ProtocolFrame.isValidFrame(frame) || ProtocolFrame.getCommand(frame) != CMD_STATUS) {
            return;
        }
        if (frame.length >= 14) {
            deviceType = frame[6] & 0xFF;
            workMode = frame[8];
        }
        if (frame.length >= 20) {
            pitch = combine(frame[12], frame[13]) / 10f;
            roll = combine(frame[14], frame[15]) / 10f;
            yaw = combine(frame[16], frame[17]) / 10f;
            panoramaMode = frame[18] & 0xFF;
        }
    }

    @Override
    public String toString() {
        return "SteadyDevice{name=" + name + ", type=" + deviceType + ", fw=" + firmwareVersion + ", ble="
                + bluetoothVersion + "}";
    }
}

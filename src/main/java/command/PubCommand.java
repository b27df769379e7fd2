package command;

import java.util.concurrent.atomic.AtomicInteger;

import app.protocol.ProtocolFrame;

/**
 * Commands of the device read after connecting. Each frame carries a rolling sequence number in
 * the address byte so a reply can be matched to its request; the layout is {@link ProtocolFrame}.
 */
public final class PubCommand {
    /** Query of the work mode (course mark, pitch mark, work mode, follow mode). */
    public static final byte CMD_MODE = (byte) 0x7A;
    /** Query / set of the four setting bytes. */
    public static final byte CMD_PARAMS = (byte) 0x7C;
    /** Version of the stabilizer firmware. */
    public static final byte CMD_VERSION = '5';
    /** Configuration of the camera link (Pro, Max, Ultra). */
    public static final byte CMD_CONFIG = (byte) 0x7F;
    /** Gimbal settings (Pro, Max, Ultra, Lite). */
    public static final byte CMD_SETTINGS = (byte) 0x7D;

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private PubCommand() {
    }

    /** Next sequence number, 1..127. */
    public static byte nextSequence() {
        return (byte) SEQUENCE.updateAndGet(v -> v >= 127 ? 1 : v + 1);
    }

    public static byte[] simpleCommand(byte sequence, byte command) {
        return ProtocolFrame.buildFrame(sequence, command, new byte[0]);
    }

    public static byte[] simpleCommand(byte sequence, int command) {
        return simpleCommand(sequence, (byte) command);
    }

    public static byte[] dataCommand(byte sequence, byte command, byte[] data) {
        return ProtocolFrame.buildFrame(sequence, command, data == null ? new byte[0] : data);
    }

    /** Work mode query; set asks for the mode and follow flags, cameraOnly for the camera mode only. */
    public static byte[] modeQueryCommand(boolean set, boolean cameraOnly) {
        return dataCommand(nextSequence(), CMD_MODE, new byte[]{(byte) (set ? 1 : 0), (byte) (cameraOnly ? 1 : 0)});
    }

    /** Four setting bytes; 2 leaves a setting as it is, so (5, 2, 2, 2) only reads them. */
    public static byte[] paramQueryCommand(int a, int b, int c, int d) {
        return dataCommand(nextSequence(), CMD_PARAMS, new byte[]{(byte) a, (byte) b, (byte) c, (byte) d});
    }

    public static byte[] versionQueryCommand() {
        return simpleCommand(nextSequence(), CMD_VERSION);
    }

    /** Camera link configuration: write flag, the data (may be null) and its type. */
    public static byte[] configCommand(boolean write, byte[] data, int type) {
        int len = data == null ? 0 : data.length;
        byte[] payload = new byte[2 + len];
        payload[0] = (byte) (write ? 1 : 0);
        payload[1] = (byte) type;
        if (len > 0) {
            System.arraycopy(data, 0, payload, 2, len);
        }
        return dataCommand(nextSequence(), CMD_CONFIG, payload);
    }

    /** Gimbal settings: write flag and three values. */
    public static byte[] settingsCommand(boolean write, int a, int b, int c) {
        return dataCommand(nextSequence(), CMD_SETTINGS, new byte[]{(byte) (write ? 1 : 0), (byte) a, (byte) b, (byte) c});
    }
}

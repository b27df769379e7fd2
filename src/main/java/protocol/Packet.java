package protocol;

import app.protocol.ProtocolFrame;

/**
 * A gimbal frame: {@link ProtocolFrame} layout (AA 55, length, address, command, data, checksum,
 * FF). As an object it is one queued request, its command and sequence number and payload.
 */
public class Packet {
    public int command;
    public int sequence;
    public byte[] payload;

    public Packet(int command, int sequence, byte[] payload) {
        this.command = command;
        this.sequence = sequence;
        this.payload = payload;
    }

    /** The frame for a device address, a command and its data. */
    public static byte[] build(byte address, byte command, byte[] data) {
        return ProtocolFrame.buildFrame(address, command, data == null ? new byte[0] : data);
    }

    /** Header, tail, length field and checksum all match. */
    public static boolean isValid(byte[] frame) {
        if (frame == null || !ProtocolFrame.isValidFrame(frame)) {
            return false;
        }
        int length = ProtocolFrame.getFrameLength(frame);
        if (length + 2 != frame.length) {
            return false;
        }
        int sum = 0;
        for (int i = 2; i < frame.length - 2; i++) {
            sum += frame[i];
        }
        return (byte) sum == frame[frame.length - 2];
    }

    @Override
    public String toString() {
        return "Packet{command=" + command + ", sequence=" + sequence + "}";
    }
}

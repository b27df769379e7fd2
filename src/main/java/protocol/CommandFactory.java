package protocol;

import app.bluetooth2.GimbalState;
import app.protocol.ProtocolFrame;

/** Builds gimbal frames ({@link ProtocolFrame} layout) addressed to the connected gimbal. */
public final class CommandFactory {

    private CommandFactory() {
    }

    /** A frame of the given command without data. */
    public static byte[] createCommand(byte command) {
        return packCommand(new byte[0], command);
    }

    /** Data of the session's status query (command 0x84): the query carries none. */
    public static byte[] sessionPayload() {
        return new byte[0];
    }

    /** A frame of the given command and data, with the connected gimbal's device id. */
    public static byte[] packCommand(byte[] payload, byte command) {
        return ProtocolFrame.buildFrame(GimbalState.getInstance().deviceId, command, payload);
    }
}

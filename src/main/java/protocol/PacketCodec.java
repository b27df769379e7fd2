package protocol;

import app.util.AppHelper;

/**
 * Frames a legacy command (byte 0 the command, the rest its data) for the gimbal: {@link #encodeV2}
 * in the current framing, {@link #encode} in the original 14-byte framing.
 */
public final class PacketCodec {
    private PacketCodec() {
    }

    public static byte[] encode(byte[] command) {
        return AppHelper.buildLegacyQueryCommand(command);
    }

    public static byte[] encodeV2(byte[] command) {
        return AppHelper.packExtended(command);
    }
}

package gimbal;

/** Motion commands of the moment patterns, in the fixed 14-byte frame (see GimbalCommands). */
public final class CommandBuilder {

    private CommandBuilder() {
    }

    /** Drops a command that was built but not sent yet, so a new pattern starts clean. */
    public static void prepare() {
        CommandSender.getInstance().pendingCommand = null;
    }

    /** Motion (103) with pan and tilt speed, signed 16-bit, high byte first. */
    public static byte[] buildSpeedCommand(int panSpeed, int tiltSpeed) {
        byte[] data = new byte[]{
                (byte) (panSpeed >> 8), (byte) panSpeed,
                (byte) (tiltSpeed >> 8), (byte) tiltSpeed,
                0, 0
        };
        return GimbalCommands.frame(GimbalCommands.CMD_MOTION, data);
    }
}

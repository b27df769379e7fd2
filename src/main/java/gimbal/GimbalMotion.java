package gimbal;

/** One move of a moment pattern: pan and tilt speed (signed, gimbal units) held for a duration. */
public final class GimbalMotion {
    public final int panSpeed;
    public final int tiltSpeed;
    public final long durationMs;

    public GimbalMotion(int panSpeed, int tiltSpeed, long durationMs) {
        this.panSpeed = panSpeed;
        this.tiltSpeed = tiltSpeed;
        this.durationMs = durationMs;
    }

    private static final int[] axisSpeeds = new int[2];

    /**
     * Sets the speed of one axis (0 = first servo, 1 = second) and sends both axis speeds in a
     * joystick frame (command 110), the same frame the camera screen's joystick sends.
     */
    public static synchronized void move(int axis, int speed) {
        axisSpeeds[axis] = speed;
        int first = axisSpeeds[0];
        int second = axisSpeeds[1];
        byte[] frame = new byte[14];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = 0x0C;
        frame[5] = 110;
        frame[6] = (byte) (first >> 8);
        frame[7] = (byte) (first & 0xFF);
        frame[8] = (byte) (second >> 8);
        frame[9] = (byte) (second & 0xFF);
        int sum = 0;
        for (int i = 2; i <= 11; i++) {
            sum += frame[i];
        }
        frame[12] = (byte) sum;
        frame[13] = (byte) 0xFF;
        command.CommandSender.send(frame);
    }

    @Override
    public String toString() {
        return "GimbalMotion{pan=" + panSpeed + ", tilt=" + tiltSpeed + ", duration=" + durationMs + "}";
    }
}

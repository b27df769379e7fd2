package app.media4;

/** Builds the gimbal speed frames that the moment modes replay while recording. */
public final class ZoomTouchListener {

    private static volatile ZoomTouchListener instance;

    private ZoomTouchListener() {
    }

    public static ZoomTouchListener getInstance() {
        if (instance == null) {
            synchronized (ZoomTouchListener.class) {
                if (instance == null) {
                    instance = new ZoomTouchListener();
                }
            }
        }
        return instance;
    }

    /** Pan speed frame (command 100) with one signed speed value. */
    public byte[] buildSpeedData(int speed) {
        return buildPanSpeedData(speed, 0);
    }

    /**
     * Pan speed frame (command 100): AA 55, length 12, the two values big-endian at [6..9], sum of
     * [2..11] at [12], FF.
     */
    public byte[] buildPanSpeedData(int panSpeed, int secondValue) {
        byte[] buffer = new byte[14];
        buffer[0] = (byte) 0xAA;
        buffer[1] = 0x55;
        buffer[2] = 12;
        buffer[5] = (byte) 100;
        buffer[6] = (byte) (panSpeed >> 8);
        buffer[7] = (byte) panSpeed;
        buffer[8] = (byte) (secondValue >> 8);
        buffer[9] = (byte) secondValue;
        byte sum = 0;
        for (int i = 2; i <= 11; i++) {
            sum = (byte) (sum + buffer[i]);
        }
        buffer[12] = sum;
        buffer[13] = (byte) 0xFF;
        return buffer;
    }
}

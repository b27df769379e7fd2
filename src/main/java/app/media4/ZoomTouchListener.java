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
        return FrameBuilder.buildFrameCode100(speed);
    }

    /** Pan speed frame (command 100) with the pan speed and a second axis value. */
    public byte[] buildPanSpeedData(int panSpeed, int secondValue) {
        byte[] buffer = new byte[14];
        FrameBuilder.fillFrame(panSpeed, secondValue, buffer);
        return buffer;
    }
}

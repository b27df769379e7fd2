package core;

import com.calvetec.hohempro.baselib.Imp.OrientationType;

/** Current device state shared by the camera views: the screen orientation and the device state code. */
public final class DeviceState {
    private static final DeviceState INSTANCE = new DeviceState();

    /** An {@link OrientationType}; landscape until an orientation change is recorded. */
    public Object orientation = OrientationType.LANDSCAPE;
    public int state;

    private DeviceState() {
    }

    public static DeviceState getInstance() {
        return INSTANCE;
    }

    public static DeviceState getState() {
        return INSTANCE;
    }

    public void setOrientation(OrientationType orientation) {
        this.orientation = orientation;
    }
}

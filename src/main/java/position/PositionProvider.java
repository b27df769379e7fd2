package position;

/** Recenter targets of the remote's center button. */
public final class PositionProvider {
    /** Pan and tilt back to their start position. */
    public static final int CENTER_ALL = 1;

    private PositionProvider() {
    }

    public static int getCenter() {
        return CENTER_ALL;
    }
}

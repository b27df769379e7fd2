package gimbal;

/** A zoom session of the gimbal's zoom control: zoom changes go to its sender. */
public final class GimbalSession {

    /** Receives the zoom value and its second argument (as the zoom task passes them). */
    public interface ZoomSender {
        void setZoom(int zoom, int extra);
    }

    public final ZoomSender sender;

    public GimbalSession(ZoomSender sender) {
        this.sender = sender;
    }
}

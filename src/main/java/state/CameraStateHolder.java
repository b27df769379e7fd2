package state;

/** Camera screen state shared with its overlays. */
public final class CameraStateHolder {
    private static final CameraStateHolder INSTANCE = new CameraStateHolder();

    /** An overlay (tutorial, template guide) is shown over the preview. */
    public volatile boolean isOverlayShown;

    private CameraStateHolder() {
    }

    public static CameraStateHolder getInstance() {
        return INSTANCE;
    }
}

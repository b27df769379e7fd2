package surface;

/** Told when the capture session for a preview/record surface has been configured. */
public interface SurfaceCallback {
    void onSurfaceConfigured();
}

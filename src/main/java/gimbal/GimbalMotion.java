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

    @Override
    public String toString() {
        return "GimbalMotion{pan=" + panSpeed + ", tilt=" + tiltSpeed + ", duration=" + durationMs + "}";
    }
}

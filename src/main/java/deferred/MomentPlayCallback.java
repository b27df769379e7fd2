package deferred;

/** A deferred step: action (a Runnable) runs once the host is ready. */
public final class MomentPlayCallback {
    public final Object action;

    public MomentPlayCallback(Runnable action) {
        this.action = action;
    }
}

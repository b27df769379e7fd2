package events;

/** A listener event chosen by kind; kind 18 tells a key-session listener that its keys loaded. */
public final class ActionCallback {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }
}

package connect;

/** Ties a dialog to the activity that opened it; fragment is that activity. */
public final class TaskConnector {
    public final Object fragment;
    public final int kind;

    public TaskConnector(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}

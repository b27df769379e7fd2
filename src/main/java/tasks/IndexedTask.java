package tasks;

/** Job of the video detail view model; only its kind is kept (nothing else of it is used). */
public final class IndexedTask {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }
}

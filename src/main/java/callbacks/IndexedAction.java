package callbacks;

/** Click action of the labels of a video; only its kind is kept (the adapter holds it, nothing calls it). */
public final class IndexedAction {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}

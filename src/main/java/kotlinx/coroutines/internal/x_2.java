package kotlinx.coroutines.internal;

/** A camera filter's resource file (its lookup-table image) and the kind of resource it is. */
public final class x_2 {
    /** Path of the file. */
    public final String I;
    public final int kind;

    public x_2(String path, int kind) {
        this.I = path;
        this.kind = kind;
    }
}

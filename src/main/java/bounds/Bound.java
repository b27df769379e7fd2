package bounds;

/** One end of a range, at a position. */
public final class Bound {
    public final long position;

    public Bound(long position) {
        this.position = position;
    }
}

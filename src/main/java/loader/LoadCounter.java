package loader;

/** Counts finished loads. */
public final class LoadCounter {
    public int count;
}

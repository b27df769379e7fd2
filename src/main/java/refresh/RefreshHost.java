package refresh;

/** A view that rebuilds itself when its adapter's data changes. */
public interface RefreshHost {
    void refresh();
}

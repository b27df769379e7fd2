package listener;

/** Told the index of the item that has scrolled to the centre of a CenteredRecyclerView. */
public interface CenteredItemScrolledListener {
    void onItemScrolled(int index);
}

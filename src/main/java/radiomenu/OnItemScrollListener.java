package radiomenu;

/** Told when a RadioMenu settles on a new item. */
public interface OnItemScrollListener {
    void onItemScrolled(int position);
}

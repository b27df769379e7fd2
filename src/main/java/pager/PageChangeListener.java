package pager;

/** Told which page of a carousel is selected. */
public interface PageChangeListener {
    void onPageSelected(int position);
}

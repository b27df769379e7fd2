package carousel;

/** Told of page scrolls of a carousel. */
public interface OnPageScrolledListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

// Stub: stands in for android-pdf-viewer's OnPageChangeListener (not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** The page at the top of the view changed. */
    default void onPageChanged(int page, int pageCount) {
    }
}

// Stub: stands in for android-pdf-viewer's OnLoadCompleteListener (not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** The document is open and its pages are shown. */
    default void loadComplete(int nbPages) {
    }
}

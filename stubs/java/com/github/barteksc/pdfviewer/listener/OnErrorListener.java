// Stub: stands in for android-pdf-viewer's OnErrorListener (not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    /** The document could not be opened. */
    default void onError(Throwable t) {
    }
}

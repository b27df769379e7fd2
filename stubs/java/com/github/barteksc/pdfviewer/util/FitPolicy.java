// Stub: stands in for android-pdf-viewer's FitPolicy (com.github.barteksc:android-pdf-viewer is not
// served): how a page is scaled into the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /** Page width fills the view width. */
    WIDTH,
    /** Page height fills the view height. */
    HEIGHT,
    /** The whole page fits inside the view. */
    BOTH
}

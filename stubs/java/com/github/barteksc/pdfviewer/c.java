// Stub: stands in for android-pdf-viewer's PDFView.Configurator (not served): the settings of one
// load of a document into a PDFView; l() loads it.
package com.github.barteksc.pdfviewer;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public final class c {
    final PDFView view;
    /** A File, a path String, an android.net.Uri or a DocumentSource. */
    final Object source;
    /** Told when the document is shown. */
    public OnLoadCompleteListener o;
    /** Told when the top page changes. */
    public OnPageChangeListener I;
    /** Told when the document cannot be opened. */
    public OnErrorListener a;
    /** Draw annotations (form fields, comments) as well. */
    public boolean c;
    /** Page-number handle beside the pages, or null. */
    public ScrollHandle d;
    /** Space between pages in dp. */
    public int f;
    /** How pages are scaled into the view. */
    public FitPolicy g = FitPolicy.WIDTH;

    public c(PDFView view, Object source) {
        this.view = view;
        this.source = source;
    }

    /** Opens the document and shows its pages. */
    public void l() {
        view.load(this);
    }
}

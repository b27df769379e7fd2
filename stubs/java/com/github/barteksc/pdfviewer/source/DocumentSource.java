// Stub: stands in for android-pdf-viewer's DocumentSource (not served): where a document's bytes
// come from. Here it opens a seekable file descriptor, which PdfRenderer reads.
package com.github.barteksc.pdfviewer.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public interface DocumentSource {
    ParcelFileDescriptor open(Context context) throws IOException;
}

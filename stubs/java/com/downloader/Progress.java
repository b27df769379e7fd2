// Stub: stands in for PRDownloader's Progress (com.mindorks.android:prdownloader is not served).
package com.downloader;

/** Bytes written so far and the expected total (-1 when the server sends no length). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}

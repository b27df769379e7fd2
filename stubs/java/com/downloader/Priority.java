// Stub: stands in for PRDownloader's Priority (com.mindorks.android:prdownloader is not served): the
// order in which queued downloads start.
package com.downloader;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}

// Stub: stands in for PRDownloader's Status (com.mindorks.android:prdownloader is not served): the
// state of one download request.
package com.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}

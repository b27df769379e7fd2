// Stub: stands in for PRDownloader's OnPauseListener (com.mindorks.android:prdownloader is not served).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}

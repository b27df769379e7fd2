/*
 * Reports a finished download: first progress 100, then a true state, in that order.
 */
package com.velronor.camera.view.beauty

class DownloadCompleteAction(
    private val downloadProgressListener: (Int) -> Unit,
    private val downloadStateListener: (Boolean) -> Unit
) {

    fun complete() {
        downloadProgressListener(100)
        downloadStateListener(true)
    }
}

/*
 * Suspends nothing: ignores the view model and returns immediately.
 */
package com.velronor.ui.video

suspend fun NoOpCoroutine(viewModel: VideoPlayerViewModel) {
    // Do nothing
}

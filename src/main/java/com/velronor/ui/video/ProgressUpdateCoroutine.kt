/*
 * Runs the view model's progress loop, never returning until cancelled.
 */
package com.velronor.ui.video

/**
 * 启动定期刷新播放进度的循环
 */
suspend fun ProgressUpdateCoroutine(viewModel: VideoPlayerViewModel) {
    viewModel.runProgressLoop()
}

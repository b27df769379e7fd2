package com.velronor.ui.video

/**
 * UI 状态模型
 */
data class VideoPlayerStatus(
    val videoTitle: String,
    val videoUrl: String,
    val isLoading: Boolean,
    val isShowControl: Boolean,
    val isPlaying: Boolean,
    val isFullScreen: Boolean,
    val currentProgress: Float,
    val currentPosition: String,
    val totalPosition: String,
)

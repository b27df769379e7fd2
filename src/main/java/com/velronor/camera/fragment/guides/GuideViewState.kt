package com.velronor.camera.fragment.guides

/**
 * Beginner guide screen state held by [GuideViewModel]: step number and count, the current step,
 * whether the step is running, the page layout, the step title and the screen rotation.
 */
data class GuideViewState(
    val stepCurrent: Int,
    val stepTotal: Int,
    val step: V3BeginnerGuideStep,
    val running: Boolean,
    val guideUiType: V3GuideViewType,
    val guideStepName: String,
    val rotation: Int
)

/*
 * Immutable snapshot the guide screen renders: step position, current step, page type and
 * rotation.
 */
package com.velronor.camera.fragment.guides

data class V3BeginnerGuideViewState(
    val step: Int,
    val stepCount: Int,
    val guideStep: V3BeginnerGuideStep,
    val guideStepSuccess: Boolean,
    val guideUiType: V3GuideViewType,
    val guideStepName: String,
    val rotation: Int
)

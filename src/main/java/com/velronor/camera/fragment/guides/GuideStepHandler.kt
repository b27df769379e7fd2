/*
 * Reacts to beginner guide steps for a GuideViewModel, where type alone selects the action and the
 * step argument is ignored. Types 0 and 1 switch the camera to picture mode, type 2 reports the
 * inception step as passed and shows its success step, and any other type reports it as failed and
 * finishes the guide after a delay.
 */
package com.velronor.camera.fragment.guides

import androidx.lifecycle.viewModelScope
import com.velronor.moudle.camera.bean.PatternType
import kotlinx.coroutines.launch

/**
 * Reactions to beginner guide steps; [type] selects the reaction.
 */
class GuideStepHandler(
    val guide: GuideViewModel,
    val type: Int,
) : (V3BeginnerGuideStep) -> Unit {
    override operator fun invoke(it: V3BeginnerGuideStep) {
        when (type) {
            // Types 0 and 1 apply PICTURE only when a camera activity is attached and not already
            // in picture mode, so repeated calls change nothing.
            0 -> {
                val listener = guide.cameraActivity
                if (listener != null
                    && listener.activity.patternType != PatternType.PICTURE
                ) {
                    listener.activity.applyPattern(PatternType.PICTURE)
                }
            }

            1 -> {
                val listener = guide.cameraActivity
                if (listener != null
                    && listener.activity.patternType != PatternType.PICTURE
                ) {
                    listener.activity.applyPattern(PatternType.PICTURE)
                }
            }

            2 -> {
                guide.cameraActivity?.onGuideStepChanged(
                    V3BeginnerGuideStep.STEP8_INCEPTION, true,
                )
                // The success step is shown with a 15,000 ms value, and a type-3 handler, which
                // takes the failure branch, is passed as its callback.
                guide.showStep(V3BeginnerGuideStep.STEP8_INCEPTION_SUCCESS, 15_000L, GuideStepHandler(guide, 3)::invoke)
            }

            else -> {
                guide.cameraActivity?.onGuideStepChanged(
                    V3BeginnerGuideStep.STEP8_INCEPTION, false,
                )
                // The wait runs in viewModelScope, so clearing the view model within the second
                // cancels it before finishGuide.
                guide.viewModelScope.launch {
                    delayedGuideAction(guide)
                }
            }
        }
    }
}

package com.velronor.camera.fragment.guides

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

/**
 * The beginner guide inside [fragment]'s ComposeView: the guide screen for its view model, padded by
 * the notch inset the camera screen passed, with the fragment's actions.
 */
@Composable
fun GuideComposer(fragment: BeginnerGuideFragment) {
    GuideScreenBody(
        viewModel = fragment.viewModel,
        onUiTypeChanged = { type ->
            // The start and end pages put the camera back into its idle pattern state.
            if (type != V3GuideViewType.TYPE_RUNNING) fragment.stepListener?.onGuideStartOrEnd()
        },
        onExit = { GuideSwitchAction(fragment, 1).invoke() },
        onFinish = { GuideSwitchAction(fragment, 2).invoke() },
        onStart = { GuideSwitchAction(fragment, 3).invoke() },
        onRetry = { GuideSwitchAction(fragment, 4).invoke() },
        topPadding = fragment.fragmentLazy.value as Int,
        context = LocalContext.current
    )
}

/**
 * The guide screen for [viewModel]'s state: [onUiTypeChanged] hears each page change; start runs the
 * steps, exit leaves the guide, retry starts the steps over, finish closes it from the end page.
 * [topPadding] is the notch inset in pixels.
 */
@Composable
fun GuideScreenBody(
    viewModel: GuideViewModel,
    onUiTypeChanged: (V3GuideViewType) -> Unit,
    onExit: () -> Unit,
    onFinish: () -> Unit,
    onStart: () -> Unit,
    onRetry: () -> Unit,
    topPadding: Int,
    context: Context
) {
    val state = viewModel.uiState.value
    val padding = with(LocalDensity.current) { topPadding.toDp() }
    LaunchedEffect(state.guideUiType) {
        onUiTypeChanged(state.guideUiType)
    }
    GuideContentLambda(
        guideViewState = state.toPageState(),
        topPadding = padding,
        viewModel = viewModel,
        onStepAction = { onStart() },
        onSkip = onExit,
        onAction = onExit,
        onRetry = onRetry,
        context = context,
        onBack = onExit,
        onFinish = onFinish
    )
}

/** The pages' view of this state: a step whose name ends in _SUCCESS counts as done. */
fun GuideViewState.toPageState(): V3BeginnerGuideViewState = V3BeginnerGuideViewState(
    step = stepCurrent,
    stepCount = stepTotal,
    guideStep = step,
    guideStepSuccess = step.name.endsWith("_SUCCESS"),
    guideUiType = guideUiType,
    guideStepName = guideStepName,
    rotation = rotation
)

/*
 * Lays out the guide screen from one view state: an optional background layer, then a padded layer
 * holding one page chosen by the view type. Video pages share viewModel.player and ask the view
 * model to load the video for the current guide step; the step page gets only navigation
 * callbacks.
 */
package com.velronor.camera.fragment.guides

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.velronor.moudle.camera.R
import pages.GuideStepPage
import pages.VideoGuideContextPage
import pages.VideoGuidePage

/**
 * Guide screen body: a full-size layer with the tutorial background on the start and end
 * steps, and the page that matches the current guide view type on top of it.
 */
@Composable
internal fun GuideContentLambda(
    guideViewState: V3BeginnerGuideViewState,
    topPadding: Dp,
    viewModel: GuideViewModel,
    onStepAction: (V3BeginnerGuideStep) -> Unit,
    onSkip: () -> Unit,
    onAction: () -> Unit,
    onRetry: () -> Unit,
    context: Context,
    onBack: () -> Unit,
    onFinish: () -> Unit
) {
    Box(Modifier.fillMaxSize().clickable(enabled = false) {}) {
        val guideUiType = guideViewState.guideUiType
        // Only the start and end types draw the cropped background beneath the page.
        if (guideUiType == V3GuideViewType.TYPE_START || guideUiType == V3GuideViewType.TYPE_END) {
            Image(
                painterResource(R.mipmap.img_v3_tutorial_background),
                "Tutorial Background",
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The topPadding value is applied as start padding, not top.
        Box(Modifier.fillMaxSize().padding(start = topPadding)) {
            // Branches follow the declaration order of V3GuideViewType: ordinals 0 and 1 are the
            // two video pages and 2 is the step page, so reordering that enum swaps pages.
            when (guideViewState.guideUiType.ordinal) {
                0 -> {
                    VideoGuidePage(guideViewState, viewModel.player, onStepAction, onSkip)
                    // Called in the composable body, so it runs on each recomposition of this
                    // branch.
                    viewModel.loadGuideVideo(guideViewState.guideStep)
                }

                1 -> {
                    VideoGuideContextPage(guideViewState, viewModel.player, onAction, onRetry, context)
                    viewModel.loadGuideVideo(guideViewState.guideStep)
                }

                2 -> {
                    GuideStepPage(guideViewState, onStepAction, onBack, onFinish)
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}

package guideui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import com.velronor.camera.fragment.guides.GuideScreenBody
import com.velronor.camera.fragment.guides.GuideViewModel
import com.velronor.camera.fragment.guides.GuideViewState
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep
import com.velronor.camera.fragment.guides.V3GuideViewType
import com.velronor.camera.fragment.guides.toPageState
import composeutil.ComposeUtils
import pages.GuideStepPage
import pages.VideoGuideContextPage
import pages.VideoGuidePage

/**
 * The beginner guide's composables for lowered callers that hold their Composer (GuideComposeContent
 * type 0 and the guide's restart lambdas).
 */
object ButtonComponent {

    /**
     * The guide screen of [viewModel]: [onUiTypeChanged] hears page changes; [onExit] leaves the guide,
     * [onFinish] closes it from the end page, [onStart] runs the steps, [onRetry] starts them over,
     * [onIdle] is the screen's unused default action; [topPadding] is the notch inset in pixels.
     */
    @JvmStatic
    fun GuideContent(
        viewModel: GuideViewModel,
        onUiTypeChanged: (V3GuideViewType) -> Unit,
        onExit: () -> Unit,
        onFinish: () -> Unit,
        onStart: () -> Unit,
        onRetry: () -> Unit,
        onIdle: () -> Unit,
        topPadding: Int,
        context: Context,
        composer: Composer,
        changed: Int
    ) {
        ComposeUtils.call(composer) {
            GuideScreenBody(viewModel, onUiTypeChanged, onExit, onFinish, onStart, onRetry, topPadding, context)
        }
    }

    /** A step's start page: its video in [player], start ([onStepAction]) and skip ([onSkip]). */
    @JvmStatic
    fun GuidePlayer(
        state: GuideViewState,
        player: ExoPlayer,
        onStepAction: (V3BeginnerGuideStep) -> Unit,
        onSkip: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        ComposeUtils.call(composer) { VideoGuidePage(state.toPageState(), player, onStepAction, onSkip) }
    }

    /** A running step: its video and hint, leave ([onAction]) or start over ([onRetry]). */
    @JvmStatic
    fun Content(
        state: GuideViewState,
        player: ExoPlayer,
        onAction: () -> Unit,
        onRetry: () -> Unit,
        context: Context,
        composer: Composer,
        changed: Int
    ) {
        ComposeUtils.call(composer) { VideoGuideContextPage(state.toPageState(), player, onAction, onRetry, context) }
    }

    /** The end page: again ([onStepAction]), back ([onBack]) or finish ([onFinish]). */
    @JvmStatic
    fun GuideActions(
        state: GuideViewState,
        onStepAction: (V3BeginnerGuideStep) -> Unit,
        onBack: () -> Unit,
        onFinish: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        ComposeUtils.call(composer) { GuideStepPage(state.toPageState(), onStepAction, onBack, onFinish) }
    }

    /** The guide's progress line (step n of m); tapping it hands the current step to [onStepAction]. */
    @JvmStatic
    fun GuideStateView(
        state: GuideViewState,
        onStepAction: (V3BeginnerGuideStep) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        ComposeUtils.call(composer) {
            Column(Modifier.clickable { onStepAction(state.step) }.padding(8.dp)) {
                Text("${state.stepCurrent}/${state.stepTotal}", color = Color.White, fontSize = 13.sp)
                if (state.guideStepName.isNotEmpty()) {
                    Text(state.guideStepName, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

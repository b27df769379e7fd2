package pages

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.bluetooth2.BleScannerHolder
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep.*
import com.velronor.camera.fragment.guides.V3BeginnerGuideViewState
import com.velronor.moudle.camera.R

/** Title and hint lines (string resources) of a guide step; a success step shows its step's texts. */
private fun guideTexts(step: V3BeginnerGuideStep): IntArray = when (step) {
    STEP0_WELCOME -> intArrayOf(R.string.HH_Guide_Gimbal_WelcomeTitle, R.string.HH_Guide_Gimbal_WelcomeDes)
    STEP1_FEEL_SHAKE, STEP1_FEEL_SHAKE_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_FeelShakeTitle, R.string.HH_Guide_Gimbal_FeelShakeString1, R.string.HH_Guide_Gimbal_FeelShakeString2
    )
    STEP2_ADJUST_ANGLE, STEP2_ADJUST_ANGLE_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_AdjustAngleTitle, R.string.HH_Guide_Gimbal_AdjustAngleString1, R.string.HH_Guide_Gimbal_AdjustAngleString2
    )
    STEP3_ROTATE_SCREEN, STEP3_ROTATE_SCREEN_SUCCESS, STEP3_ROTATE_SCREEN2, STEP3_ROTATE_SCREEN2_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_RotateScreenTitle, R.string.HH_Guide_Gimbal_RotateScreenString1_FuncBtn, R.string.HH_Guide_Gimbal_RotateScreenString2
    )
    STEP4_TAKE_PHOTO, STEP4_TAKE_PHOTO_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_TakePhotoTitle, R.string.HH_Guide_Gimbal_TakePhotoString1, R.string.HH_Guide_Gimbal_TakePhotoString2
    )
    STEP5_SWITCH_VIDEO, STEP5_SWITCH_VIDEO_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_SwitchModeTitle, R.string.HH_Guide_Gimbal_SwitchModeString1, R.string.HH_Guide_Gimbal_SwitchModeString2
    )
    STEP6_RECORD_VIDEO, STEP6_RECORD_VIDEO_STOP, STEP6_RECORD_VIDEO_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_VideoRecordTitle, R.string.HH_Guide_Gimbal_VideoRecordString2, R.string.HH_Guide_Gimbal_VideoRecordString3
    )
    STEP7_RETURN_CENTER, STEP7_RETURN_CENTER_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_ReturnCenterTitle, R.string.HH_Guide_Gimbal_ReturnCenterString1_FuncBtn, R.string.HH_Guide_Gimbal_ReturnCenterString2
    )
    STEP8_INCEPTION, STEP8_INCEPTION_START, STEP8_INCEPTION_RUNNING, STEP8_INCEPTION_SUCCESS -> intArrayOf(
        R.string.HH_Guide_Gimbal_BeginInceptionTitle, R.string.HH_Guide_Gimbal_BeginInceptionString1_FuncBtn, R.string.HH_Guide_Gimbal_BeginInceptionString2
    )
}

/** The step's title; the welcome title names the connected product in place of "%@". */
@Composable
private fun guideTitle(step: V3BeginnerGuideStep): String {
    val title = stringResource(guideTexts(step)[0])
    return if (step == STEP0_WELCOME) title.replace("%@", BleScannerHolder.instance.getProductName()) else title
}

/** The guide video, looping in the view model's player. */
@Composable
private fun GuideVideo(player: ExoPlayer, modifier: Modifier) {
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                useController = false
                this.player = player
            }
        },
        modifier = modifier.clip(RoundedCornerShape(12.dp)),
        update = { it.player = player }
    )
}

@Composable
private fun StepCounter(state: V3BeginnerGuideViewState) {
    Text("${state.step}/${state.stepCount}", color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp)
}

/** Start page of a step: its video, title and hints, with start and skip. */
@Composable
fun VideoGuidePage(
    state: V3BeginnerGuideViewState,
    player: ExoPlayer,
    onStepAction: (V3BeginnerGuideStep) -> Unit,
    onSkip: () -> Unit
) {
    val texts = guideTexts(state.guideStep)
    Row(Modifier.fillMaxSize().padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
        GuideVideo(player, Modifier.weight(1f).fillMaxSize())
        Spacer(Modifier.width(24.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            StepCounter(state)
            Text(guideTitle(state.guideStep), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            for (i in 1 until texts.size) {
                Text(stringResource(texts[i]), color = Color.White, fontSize = 14.sp)
                Spacer(Modifier.height(6.dp))
            }
            Spacer(Modifier.height(20.dp))
            Button(onClick = { onStepAction(state.guideStep) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.HH_Public_Confirm))
            }
            TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.HH_Public_Cancel), color = Color.White)
            }
        }
    }
}

/** A running step: a small video of what to do and the step's hint; the user can leave or start over. */
@Composable
fun VideoGuideContextPage(
    state: V3BeginnerGuideViewState,
    player: ExoPlayer,
    onAction: () -> Unit,
    onRetry: () -> Unit,
    context: Context
) {
    val texts = guideTexts(state.guideStep)
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        Column(
            Modifier.align(Alignment.TopStart).width(240.dp)
                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(12.dp)).padding(12.dp)
        ) {
            GuideVideo(player, Modifier.fillMaxWidth().height(135.dp))
            Spacer(Modifier.height(8.dp))
            StepCounter(state)
            Text(context.getString(texts[0]), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(
                context.getString(texts[if (state.guideStepSuccess) texts.size - 1 else 1]),
                color = Color.White, fontSize = 13.sp
            )
        }
        Row(Modifier.align(Alignment.BottomStart)) {
            TextButton(onClick = onAction) { Text(stringResource(R.string.HH_Public_Cancel), color = Color.White) }
            TextButton(onClick = onRetry) { Text(stringResource(R.string.HH_Public_Confirm), color = Color.White) }
        }
    }
}

/** End page: the tutorial is complete; the user can go through it again, go back or finish. */
@Composable
fun GuideStepPage(
    state: V3BeginnerGuideViewState,
    onStepAction: (V3BeginnerGuideStep) -> Unit,
    onBack: () -> Unit,
    onFinish: () -> Unit
) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            stringResource(R.string.HH_Guide_Gimbal_CompletingTutorial), color = Color.White,
            fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.HH_Guide_Gimbal_MoreInterestingWays), color = Color.White,
            fontSize = 14.sp, textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(28.dp))
        Button(onClick = onFinish, modifier = Modifier.width(260.dp)) {
            Text(stringResource(R.string.HH_Public_Confirm))
        }
        Row {
            TextButton(onClick = { onStepAction(STEP1_FEEL_SHAKE) }) {
                Text(guideTitle(STEP1_FEEL_SHAKE), color = Color.White)
            }
            Spacer(Modifier.size(16.dp))
            TextButton(onClick = onBack) {
                Text(stringResource(R.string.HH_Public_Cancel), color = Color.White)
            }
        }
    }
}

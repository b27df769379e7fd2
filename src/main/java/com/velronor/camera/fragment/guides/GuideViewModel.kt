/*
 * Drives a step-by-step beginner guide: it holds the Compose state the guide screen reads, picks
 * and loops a tutorial video per step, and sends a DeviceCommand through BleScannerHolder when the
 * guide restarts. Each step change replaces the state with a copied GuideViewState. Some changes
 * apply at once (updateStep, restartGuide). Others wait on a coroutine delay (showStep, goToStep)
 * and also record the step in shownSteps. loadGuideVideo reads the shared BleScannerHolder
 * protocol state to choose one of three asset folders, and it reloads the ExoPlayer only when the
 * URL changes; onCleared releases the player.
 */
package com.velronor.camera.fragment.guides

import androidx.collection.ArraySet
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.bluetooth2.BleScannerHolder
import com.jalsanor.gopro.Hilt_GoProApp
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep.*
import com.velronor.moudle.camera.activity.BeginnerGuideListener
import command.DeviceCommand
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideViewModel(context: Hilt_GoProApp) : ViewModel() {

    /**
     * Starts on step 1 of 3 at the welcome step, not running, with the start view type. Each
     * update swaps in a whole new GuideViewState through copy(), so Compose readers of this
     * MutableState recompose.
     */
    val uiState = mutableStateOf(
        GuideViewState(
            stepCurrent = 1,
            stepTotal = 3,
            step = V3BeginnerGuideStep.STEP0_WELCOME,
            running = false,
            guideUiType = V3GuideViewType.TYPE_START,
            "",
            0
        )
    )

    /** 透传给 UI 使用的状态 */
    val state = uiState

    var cameraActivity: BeginnerGuideListener? = null

    /**
     * Loops whatever item is loaded and starts playing once prepare() finishes, so loadGuideVideo
     * never has to call play.
     */
    val player = ExoPlayer.Builder(context).build().apply {
        repeatMode = Player.REPEAT_MODE_ALL
        playWhenReady = true
    }
    /**
     * Holds the last URL handed to the player; because it starts empty, the first loadGuideVideo
     * call always loads.
     */
    private var currentVideoUrl = ""

    /** 已展示过的步骤 */
    val shownSteps: MutableSet<V3BeginnerGuideStep> = ArraySet<V3BeginnerGuideStep>(0)

    /**
     * Maps a guide step to an asset URL and loads it. Steps that share a video, such as
     * STEP1_FEEL_SHAKE and STEP1_FEEL_SHAKE_SUCCESS, yield the same URL, so moving between them
     * keeps playback going.
     */
    fun loadGuideVideo(step: V3BeginnerGuideStep) {
        val protocolState = BleScannerHolder.getInstance().protocolState
        // isMode36 is checked first and selects the v3ultra folder. That table has no
        // rotate-screen or inception entries, so those steps fall to the Step0 video.
        val url = if (protocolState.isMode36()) {
            val videoName = when (step) {
                STEP0_WELCOME,
                    -> "Step0_HH_Guide_Video_V3U_Beginning.mp4"

                STEP1_FEEL_SHAKE,
                STEP1_FEEL_SHAKE_SUCCESS,
                    -> "Step1_HH_Guide_Video_V3U_FeelShake.mp4"

                STEP2_ADJUST_ANGLE,
                STEP2_ADJUST_ANGLE_SUCCESS,
                    -> "Step2_HH_Guide_Video_V3U_AdjustAngle.mp4"

                STEP4_TAKE_PHOTO,
                STEP4_TAKE_PHOTO_SUCCESS,
                    -> "Step3_HH_Guide_Video_V3U_TakePhoto.mp4"

                STEP5_SWITCH_VIDEO,
                STEP5_SWITCH_VIDEO_SUCCESS,
                    -> "Step4_HH_Guide_Video_V3U_SwitchMode.mp4"

                STEP6_RECORD_VIDEO,
                STEP6_RECORD_VIDEO_STOP,
                STEP6_RECORD_VIDEO_SUCCESS,
                    -> "Step5_HH_Guide_Video_V3U_TakePhoto.mp4"

                STEP7_RETURN_CENTER,
                STEP7_RETURN_CENTER_SUCCESS,
                    -> "Step6_HH_Guide_Video_V3U_ReturnCenter.mp4"

                else -> "Step0_HH_Guide_Video_V3U_Beginning.mp4"
            }
            "asset:///tutorials/v3ultra/$videoName"

        } else if (protocolState.isMode20() || (protocolState.isConnected && protocolState.deviceType == 23) ||
            (protocolState.isConnected && protocolState.deviceType == 22)) {
            // Taken for isMode20, or for a connected device whose deviceType is 23 or 22; uses the
            // x3 folder.
            val videoName = when (step) {
                STEP0_WELCOME,
                    -> "Step0_HH_Guide_Video_X3_Beginning.mp4"

                STEP1_FEEL_SHAKE,
                STEP1_FEEL_SHAKE_SUCCESS,
                    -> "Step1_HH_Guide_Video_X3_FeelShake.mp4"

                STEP2_ADJUST_ANGLE,
                STEP2_ADJUST_ANGLE_SUCCESS,
                    -> "Step2_HH_Guide_Video_X3_AdjustAngle.mp4"

                STEP3_ROTATE_SCREEN,
                STEP3_ROTATE_SCREEN2,
                    -> "Step3_HH_Guide_Video_X3_RotateScreen_1.mp4"

                STEP3_ROTATE_SCREEN_SUCCESS,
                    -> "Step3_HH_Guide_Video_X3_RotateScreen_2.mp4"

                STEP3_ROTATE_SCREEN2_SUCCESS,
                    -> "Step3_HH_Guide_Video_X3_RotateScreen_3.mp4"

                STEP4_TAKE_PHOTO,
                STEP4_TAKE_PHOTO_SUCCESS,
                    -> "Step4_HH_Guide_Video_X3_TakePhoto.mp4"

                STEP5_SWITCH_VIDEO,
                STEP5_SWITCH_VIDEO_SUCCESS,
                    -> "Step5_HH_Guide_Video_X3_SwitchMode.mp4"

                STEP6_RECORD_VIDEO,
                STEP6_RECORD_VIDEO_STOP,
                STEP6_RECORD_VIDEO_SUCCESS,
                    -> "Step6_HH_Guide_Video_X3_TakePhoto.mp4"

                STEP7_RETURN_CENTER,
                STEP7_RETURN_CENTER_SUCCESS,
                    -> "Step7_HH_Guide_Video_X3_ReturnCenter.mp4"

                STEP8_INCEPTION,
                    -> "Step8_HH_Guide_Video_X3_BeginInception_1.mp4"

                STEP8_INCEPTION_START,
                STEP8_INCEPTION_RUNNING,
                STEP8_INCEPTION_SUCCESS,
                    -> "Step8_HH_Guide_Video_X3_BeginInception_2.mp4"

                else -> "Step0_HH_Guide_Video_X3_Beginning.mp4"
            }
            "asset:///tutorials/x3/$videoName"

        } else {
            // Every other case uses the v3 folder, and steps not listed again fall back to the
            // Step0 video.
            val videoName = when (step) {
                STEP0_WELCOME,
                    -> "Step0_HH_Guide_Video_V3_Beginning.mp4"

                STEP1_FEEL_SHAKE,
                STEP1_FEEL_SHAKE_SUCCESS,
                    -> "Step1_HH_Guide_Video_V3_FeelShake.mp4"

                STEP2_ADJUST_ANGLE,
                STEP2_ADJUST_ANGLE_SUCCESS,
                    -> "Step2_HH_Guide_Video_V3_AdjustAngle.mp4"

                STEP3_ROTATE_SCREEN,
                STEP3_ROTATE_SCREEN2,
                    -> "Step3_HH_Guide_Video_V3_RotateScreen_1.mp4"

                STEP3_ROTATE_SCREEN_SUCCESS,
                    -> "Step3_HH_Guide_Video_V3_RotateScreen_2.mp4"

                STEP3_ROTATE_SCREEN2_SUCCESS,
                    -> "Step3_HH_Guide_Video_V3_RotateScreen_3.mp4"

                STEP4_TAKE_PHOTO,
                STEP4_TAKE_PHOTO_SUCCESS,
                    -> "Step4_HH_Guide_Video_V3_TakePhoto.mp4"

                STEP5_SWITCH_VIDEO,
                STEP5_SWITCH_VIDEO_SUCCESS,
                    -> "Step5_HH_Guide_Video_V3_SwitchMode.mp4"

                STEP6_RECORD_VIDEO,
                STEP6_RECORD_VIDEO_STOP,
                STEP6_RECORD_VIDEO_SUCCESS,
                    -> "Step6_HH_Guide_Video_V3_TakePhoto.mp4"

                STEP7_RETURN_CENTER,
                STEP7_RETURN_CENTER_SUCCESS,
                    -> "Step7_HH_Guide_Video_V3_ReturnCenter.mp4"

                STEP8_INCEPTION,
                    -> "Step8_HH_Guide_Video_V3_BeginInception_1.mp4"

                STEP8_INCEPTION_START,
                STEP8_INCEPTION_RUNNING,
                STEP8_INCEPTION_SUCCESS,
                    -> "Step8_HH_Guide_Video_V3_BeginInception_2.mp4"

                else -> "Step0_HH_Guide_Video_V3_Beginning.mp4"
            }
            "asset:///tutorials/v3/$videoName"

        }
        // Comparing against currentVideoUrl skips setMediaItem and prepare when the URL repeats;
        // without it, each call would restart the loop from the beginning.
        if (currentVideoUrl != url) {
            currentVideoUrl = url
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
        }
    }
    /**
     * @param nextGuideStep         要展示的步骤
     * @param delayMs               延迟多久展示
     * @param afterGuideStepRunning 每一步都要做的事情
     */
    fun showStep(
        nextGuideStep: V3BeginnerGuideStep,
        delayMs: Long = 4000L,
        afterGuideStepRunning: (V3BeginnerGuideStep) -> Unit = {}
    ) {
        // Runs in viewModelScope, so a pending step is dropped if the ViewModel is cleared first.
        // Later calls do not cancel earlier ones: both land, and the one whose delay ends last
        // sets the step. With the default 4000 ms, the step and the callback arrive four seconds
        // after the call.
        viewModelScope.launch {
            delay(delayMs)
            markStepShown(nextGuideStep)
            afterGuideStepRunning(nextGuideStep)
        }
    }

    /**
     * 标记当前步骤为已完成
     */
    fun markStepShown(guideStep: V3BeginnerGuideStep) {
        // Adding a step that is already in the set leaves the set unchanged, but the state update
        // still runs.
        shownSteps.add(guideStep)
        uiState.value = uiState.value.copy(step = guideStep)
    }

    /** The camera screen the guide drives. */
    val guideCallback: BeginnerGuideListener? get() = cameraActivity

    /** Shows [step] at once (the success variants of a step). */
    fun updateStep(step: V3BeginnerGuideStep) {
        // Unlike markStepShown, this adds no shownSteps entry and no delay.
        uiState.value = uiState.value.copy(step = step)
    }

    /** Moves on to [step] after [delayMs]; [onShown] runs once it shows. */
    fun goToStep(step: V3BeginnerGuideStep, delayMs: Long = 4000L, onShown: () -> Unit = {}) {
        // Adapts the no-argument onShown to showStep's callback, which would also receive the
        // step.
        showStep(step, delayMs) { onShown() }
    }

    /** The photo step is up: the camera switches to the picture pattern. */
    fun onPhotoStepShown() {
        // Builds a new GuideStepHandler with this model and 0 on every call, then invokes it with
        // STEP4_TAKE_PHOTO.
        GuideStepHandler(this, 0).invoke(V3BeginnerGuideStep.STEP4_TAKE_PHOTO)
    }

    /** The gimbal attitude when the shake step began; the first attitude report fills it. */
    var isFirstAttitude = true
    var startRoll = 0f
    var startYaw = 0f
    var startPitch = 0f

    fun finishGuide() {
        // Only the view type changes; the step, the running flag and the player are left as they
        // are.
        uiState.value = uiState.value.copy(guideUiType = V3GuideViewType.TYPE_END)
    }

    /**
     * 引导开始运行
     */
    fun beginRunning() {
        // running is a plain field outside GuideViewState, so the UI sees the start only through
        // the TYPE_RUNNING view type.
        running = true
        uiState.value = uiState.value.copy(guideUiType = V3GuideViewType.TYPE_RUNNING)
    }

    fun restartGuide() {
        val scannerHolder = BleScannerHolder.getInstance()
        val deviceType = scannerHolder.protocolState.deviceType
        // deviceType 33, 34, 49 or 17 gives flag 0, and any other value gives 1. For example, 17
        // sends DeviceCommand(0) and 22 sends DeviceCommand(1).
        val modeFlag = if (deviceType != 33 && deviceType != 34 && deviceType != 49 && deviceType != 17) 1 else 0
        scannerHolder.sendMessage(DeviceCommand(modeFlag).data)
        // Jumps straight to the shake step with no delay and no shownSteps entry, so earlier
        // entries stay in the set.
        uiState.value = uiState.value.copy(step = STEP1_FEEL_SHAKE)
    }

    var running = false
    var angle = 0f
    var tilt = 0f
    var offset = 0f

    override fun onCleared() {
        // Checks COMMAND_RELEASE before calling release(), which frees the player's resources once
        // the ViewModel is gone.
        if (player.isCommandAvailable(Player.COMMAND_RELEASE)) {
            player.release()
        }
    }

}

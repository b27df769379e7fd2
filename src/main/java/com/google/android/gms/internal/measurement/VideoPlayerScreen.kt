package com.google.android.gms.internal.measurement

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import composeutil.hiltViewModel
import com.velronor.ui.video.ChangeOrigination
import com.velronor.ui.video.PlayPauseAction
import com.velronor.ui.video.SeekProgressAction
import com.velronor.ui.video.ShowControlChange
import com.velronor.ui.video.VideoPlayerViewModel

// The video player screen, R8's a4_2.d (app code). a4_2 does not forward to it yet: a4_2 is used by
// some 150 files and must not wait for VideoPlayerViewModel; once that compiles, a4_2.d(viewModel,
// activity, onBack, onOpenUrl, composer, changed) forwards here like a4_2.a/.c/.I do.

/**
 * Full-screen player: tapping the picture shows or hides the controls; back leaves full screen
 * first; the title bar's action passes the video URL on.
 */
@Composable
fun VideoPlayerScreen(
    viewModel: VideoPlayerViewModel?,
    activity: Activity,
    onBack: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    val vm = viewModel ?: hiltViewModel<VideoPlayerViewModel>()
    val state = vm.uiState.value
    val back = {
        if (state.isFullScreen) vm.handleEvent(ChangeOrigination(activity)) else onBack()
    }
    BackHandler(onBack = back)
    LaunchedEffect(state.isPlaying) {
        if (state.isPlaying) vm.runProgressLoop()
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        VideoPlayerSurface(
            vm.player,
            Modifier.fillMaxSize().clickable { vm.handleEvent(ShowControlChange.INSTANCE) },
            false,
        )
        if (state.isShowControl) {
            if (!state.isFullScreen) {
                TitleBar(
                    Modifier.align(Alignment.TopCenter).background(Color(0x66000000)),
                    state.videoTitle,
                    back,
                    { onOpenUrl(state.videoUrl) },
                    0xFFFFFFFFL,
                )
            }
            VideoControls(
                Modifier.align(Alignment.BottomCenter),
                state.isPlaying,
                state.isFullScreen,
                state.currentPosition,
                state.currentProgress,
                state.totalPosition,
                { vm.handleEvent(PlayPauseAction.INSTANCE) },
                { vm.handleEvent(ChangeOrigination(activity)) },
                { progress -> vm.handleEvent(SeekProgressAction(progress)) },
            )
        }
    }
}


/*
 * Owns an ExoPlayer and a Compose state of VideoPlayerStatus for the video screen. On construction
 * it reads the title and URL from saved state, loads the URL and starts playback. runProgressLoop
 * then refreshes the progress and time strings every 500 ms, and handleEvent turns UI events into
 * player calls and state flips. Each update copies the current status and writes it back, and the
 * player is released when the ViewModel is cleared.
 */
package com.velronor.ui.video

import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanor.gopro.Hilt_GoProApp
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.x4
import com.velronor.moment.solnenix.ActivityHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    applicationContext: Hilt_GoProApp,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Built here and released in onCleared, so the player lives exactly as long as this ViewModel.
     */
    val player: ExoPlayer = ExoPlayer.Builder(applicationContext).build()

    val uiState = mutableStateOf(
        VideoPlayerStatus(
            "",
            "",
            false,
            false,
            false,
            false,
            0F,
            "00:00",
            "00:00"
        )
    )
    /**
     * Same object as uiState, not a copy, so reading from one and writing to the other acts on one
     * state.
     */
    val uiStateRef = uiState

    init {
        player.addListener(ActivityHelper(this, 1))
        //parse intent
        val videoTitle = savedStateHandle.get<String>("VideoTitle") ?: ""
        // Absent keys fall back to empty strings rather than failing.
        val videoUrl = savedStateHandle.get<String>("VideoUrl") ?: ""

        player.setRepeatMode(2)
        player.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
        player.prepare()
        player.setPlayWhenReady(true)

        uiStateRef.value = uiStateRef.value.copy(videoTitle = videoTitle, videoUrl = videoUrl)
    }

    /**
     * 每 500 毫秒刷新一次播放进度
     */
    internal suspend fun runProgressLoop() {
        // The first sample comes 500 ms after the call; the loop never ends by itself and stops
        // only when the calling coroutine is cancelled at a delay.
        delay(500)
        while (true) {
            // Example: position 30000 with duration 120000 gives 25F; a position of 0 or less
            // gives 0F without dividing.
            val currentProgress =
                if (player.currentPosition > 0) (player.currentPosition.toFloat() / player.getDuration() * 100) else 0F
            val currentPos: String = formatDuration(player.currentPosition)
            val totalPos = formatDuration(player.getDuration())
            uiState.value =
                uiStateRef.value.copy(
                    currentProgress = currentProgress,
                    currentPosition = currentPos,
                    totalPosition = totalPos
                )
            delay(500)
        }
    }


    /**
     * Whole minutes, then leftover seconds, each padded to two digits: 125000 ms gives 02:05, and
     * minutes are not capped, so 3700000 ms gives 61:40.
     */
    fun formatDuration(milliseconds: Long): String {
        // Zero shows "..." rather than "00:00", so totals read "..." until getDuration() is nonzero.
        if (milliseconds == 0L) {
            return "..."
        }
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(milliseconds),
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(milliseconds)
            )
        )
    }

    override fun onCleared() {
        player.release()
    }

    fun handleEvent(event: x4) {
        when (event) {
            is PlayPauseAction -> {
                // Flips isPlaying from the stored state, then acts on the player's own isPlaying;
                // on play, the launched coroutine stays inside runProgressLoop until
                // viewModelScope is cancelled.
                viewModelScope.launch {
                    uiState.value =
                        uiStateRef.value.copy(isPlaying = !uiState.value.isPlaying)
                    if (player.isPlaying) {
                        player.pause()
                    } else {
                        player.play()
                        runProgressLoop()
                    }
                }
            }

            is SeekProgressAction -> {
                // progress is a percentage. Example: 50 with getDuration() 120000 gives 60000.
                player.seekTo(
                    ((player.getDuration() * event.progress) / 100).toLong()
                )
                if (!player.isPlaying) {
                    player.play()
                }
            }

            is ChangeOrigination -> {
                // Portrait is passed when currently full screen and landscape otherwise, and
                // isFullScreen is flipped after the call.
                if (uiState.value.isFullScreen) {
                    r3_2.n0(event.activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else {
                    r3_2.n0(event.activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
                uiState.value =
                    uiStateRef.value.copy(isFullScreen = !uiState.value.isFullScreen)
            }

            is ShowControlChange -> uiState.value =
                uiStateRef.value.copy(isShowControl = !uiState.value.isShowControl)
        }
    }
}

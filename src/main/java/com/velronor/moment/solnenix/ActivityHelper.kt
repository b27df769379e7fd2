/*
 * Forwards media3 playback-state changes to one of four hosts, chosen by kind, and casts target to
 * the type that kind expects, so a target that does not match its kind throws ClassCastException
 * when a handled state arrives. Kind 0 hides a template cover image. Kind 1 keeps a video view
 * model's loading and playing flags in step with the player and starts its progress loop. Kind 2
 * posts follow-up work to a list item's view, and any other kind ends a cut screen's seek.
 */
package com.velronor.moment.solnenix

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import com.velronor.ui.video.VideoPlayerViewModel
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo
import com.calvetec.hohempro.view.ActionRunnable
import com.calvetec.hohempro.view.VideoViewHolder
import kotlinx.coroutines.launch

class ActivityHelper(
    val target: Any,
    val kind: Int
) : Player.Listener {

    /**
     * Called when the playback state changed.
     *
     * @param playbackState The new playback state.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // The value of kind decides both the cast and the reaction, so kind and target must be
        // built as a matching pair.
        when (kind) {
            0 -> {
                if (playbackState == Player.STATE_READY) {
                    val fragment = target as SolneNixStyleSelectionFragment
                    fragment.viewBinding.ivTemplatePlayerViewCover.visibility = View.GONE
                }
            }
            1 -> {
                val vm = target as VideoPlayerViewModel
                when (playbackState) {
                    Player.STATE_IDLE -> {}
                    Player.STATE_BUFFERING -> {
                        // Each update copies the current state from uiStateRef, so only the named
                        // flags change and all other fields carry over.
                        vm.uiState.value = vm.uiStateRef.value.copy(
                            isLoading = true
                        )
                    }
                    Player.STATE_READY -> {
                        // Ready clears loading and marks playing; the progress loop then refreshes
                        // the position every 500 ms.
                        vm.uiState.value = vm.uiStateRef.value.copy(
                            isLoading = false, isPlaying = true
                        )
                        // Every ready transition launches a new coroutine in viewModelScope, so
                        // the loop is cancelled when the view model is cleared.
                        vm.viewModelScope.launch { // progress
                            vm.runProgressLoop()
                        }
                    }
                    Player.STATE_ENDED -> {
                        // Ended clears only isPlaying; isLoading keeps whatever value it last had.
                        vm.uiState.value = vm.uiStateRef.value.copy(
                            isPlaying = false
                        )
                    }
                }
            }
            2 -> {
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING, Player.STATE_ENDED -> {
                    }
                    Player.STATE_READY -> {
                        Log.d("ExoVideoListView","onEvents: STATE_READY")
                        val activity = target as VideoViewHolder
                        // The listener runs with mode 2 through post, so it runs later on the
                        // view's UI thread rather than inside this callback.
                        activity.titleView.post(ActionRunnable(SolneNixListener(activity, 2), 0))
                    }
                }
            }
            else -> {
                if (playbackState == Player.STATE_READY) {
                    val activity = target as ActivityCutVideo
                    // Any ready state clears the flag; the code does not check whether a seek
                    // actually preceded it.
                    activity.seeking = false
                }
            }
        }


    }

}

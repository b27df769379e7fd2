/*
 * Runs one of several actions chosen by kind, each reading the shared state in a different way.
 * Kind 0 drives a PlayerView from the lifecycle event held in state. Kind 1 sets a Boolean state
 * to true. Any other kind calls the function held in state with a PictureResult.
 */
package com.velronor.ui.home

import android.opengl.GLSurfaceView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import com.velronor.utils.PictureResult

class PlayerLifecycleCallback(
    private val state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The argument must be a PlayerView, and state must hold a Lifecycle.Event; otherwise
            // the casts throw ClassCastException.
            0 -> {
                val view = value as PlayerView
                when (state.value as Lifecycle.Event) {
                    Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_PAUSE -> {
                        // The GL surface is paused together with the player, so rendering stops
                        // while the screen is not visible.
                        view.videoSurfaceView?.let { (it as? GLSurfaceView)?.onPause() }
                        view.player?.pause()
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        view.videoSurfaceView?.let {
                            (it as? GLSurfaceView)?.onResume()
                        }
                        view.player?.play()
                    }

                    // Events not matched here, such as ON_START and ON_CREATE, fall to the empty
                    // else branch and change nothing.
                    Lifecycle.Event.ON_DESTROY -> {
                        view.player?.release()
                    }

                    else -> {}
                }
            }

            // The incoming value is ignored. An Offset from onLongPress simply sets the flag.
            1 -> {
                // 这里会更新传入的同一个 state
                (state as MutableState<Boolean>).value = true
            }
            // Kind 2 and every other kind share the same behaviour: forward the value to the
            // callback stored in state.
            2 -> {
                (state as MutableState<(PictureResult) -> Unit>).value.invoke(value as PictureResult)
            }
            else -> {
                (state as MutableState<(PictureResult) -> Unit>).value.invoke(value as PictureResult)
            }
        }
    }
}

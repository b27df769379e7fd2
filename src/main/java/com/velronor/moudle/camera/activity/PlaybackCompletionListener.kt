/*
 * Handles playback completion for two activities. Mode 0 treats the activity as CameraActivityKt,
 * clears its shutter-tone player and starts video recording. Any other mode treats it as
 * LookVideoActivity, restarts its video, hides the play button and sets the player to loop.
 */
package com.velronor.moudle.camera.activity

import android.media.MediaPlayer
import android.view.View
import com.calvetec.hohempro.activity.LookVideoActivity
import com.calvetec.hohempro.baselib.base.BaseLibActivity

class PlaybackCompletionListener(
    private val activity: BaseLibActivity,
    private val mode: Int
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        val t = activity
        when (mode) {
            0 -> {
                // The cast throws if the mode does not match the activity's actual type.
                t as CameraActivityKt
                t.playShutterToneUseCase.mediaPlayer = null
                t.startVideoRecordOperation()
            }
            else -> {
                t as LookVideoActivity
                t.videoView.start()
                t.playButton.visibility = View.GONE
                mp?.isLooping = true
            }
        }

    }
}
